/*
 * Result handler for toggling a favorite. It reads the status from the response, sets the save
 * button and the post's favorite flag to match, and publishes the post to the view model.
 */
package app.ui.listener;

import androidx.lifecycle.ViewModelProvider;

import app.helper.ApiClient;

import com.galnetra.ddd.activity.PostDetailActivity;
import com.galnetra.ddd.viewmodel.PostDataBeanViewModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PostFavoriteCallback extends ApiClient.ResultCallback<String> {
    public final PostDetailActivity activity;

    public PostFavoriteCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            int status = obj.getInt("status");
            // Status 0 means not favorited; any other value, for example 1, marks the post as
            // favorited.
            if (status == 0) {
                activity.saveButton.setIsSelect(false);
                activity.postData.is_favorite = false;
            } else {
                activity.saveButton.setIsSelect(true);
                activity.postData.is_favorite = true;
            }
            PostDataBeanViewModel viewModel = ViewModelProvider.AndroidViewModelFactory
                    .getInstance(activity.getApplication()).create(PostDataBeanViewModel.class);
            viewModel.setCurrentPost(activity.postData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServerError(String json) {
    }

    @Override
    public void onError(Exception ex) {
    }
}

/*
 * Result handler for toggling a like. It copies the status and like count from the response into
 * the post, sets the like button to match, and publishes the post to the view model.
 */
package app.ui.listener;

import androidx.lifecycle.ViewModelProvider;

import app.helper.ApiClient;

import com.galnetra.ddd.activity.PostDetailActivity;
import com.galnetra.ddd.viewmodel.PostDataBeanViewModel;

import org.json.JSONObject;

public class PostLikeCallback extends ApiClient.ResultCallback<String> {
    public final PostDetailActivity activity;

    public PostLikeCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            int status = obj.getInt("status");
            // Both keys are read before any field is written, so a missing key leaves the post
            // untouched.
            int likes = obj.getInt("likes");
            // Any nonzero status means liked. For example, status 1 with likes 12 selects the
            // button and stores 12.
            activity.postData.is_liked = status != 0;
            activity.postData.likes = likes;
            activity.likeButton.setIsSelect(activity.postData.is_liked);
            PostDataBeanViewModel viewModel = ViewModelProvider.AndroidViewModelFactory
                    .getInstance(activity.getApplication()).create(PostDataBeanViewModel.class);
            viewModel.setCurrentPost(activity.postData);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onServerError(String json) {
    }

    @Override
    public void onError(Exception ex) {
    }
}

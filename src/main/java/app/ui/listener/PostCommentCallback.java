/*
 * Result handler for posting a comment on a post page. On success it hides the keyboard, clears
 * the input, reloads the thread view in the embedded web view, and publishes the post with its new
 * comment count to the view model.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ViewModelProvider;

import app.helper.ApiClient;

import com.just.agentweb.IUrlLoader;
import com.galnetra.ddd.activity.PostDetailActivity;
import com.galnetra.ddd.viewmodel.PostDataBeanViewModel;

import java.util.HashMap;

import org.json.JSONObject;

public class PostCommentCallback extends ApiClient.ResultCallback<String> {
    public final PostDetailActivity activity;

    public PostCommentCallback(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        // Hides the keyboard through the application context's input method service, using the
        // edit box's window token.
        if (activity.editText != null) {
            View v = activity.editText;
            InputMethodManager imm = (InputMethodManager) v.getContext()
                    .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        activity.editText.setText("");
        IUrlLoader loader = activity.agentWeb.getUrlLoader();
        String tid = activity.postData.tid;
        HashMap<String, Object> params = new HashMap<>();
        params.put("tid", tid);
        // The thread view address is signed with the post's tid, then passed through serverUrl
        // before it is loaded.
        String signed = ApiClient.buildSignedUrl(activity, "https://cdn.forum.example/api/v1/thread/view", params);
        loader.loadUrl(ApiClient.serverUrl(signed));
        try {
            // The response must carry an integer named total. A parse error or a missing key is
            // swallowed, which leaves the count and the view model unchanged.
            JSONObject obj = new JSONObject(json);
            int total = obj.getInt("total");
            activity.postData.comments = total;
            PostDataBeanViewModel viewModel = ViewModelProvider.AndroidViewModelFactory
                    .getInstance(activity.getApplication()).create(PostDataBeanViewModel.class);
            // setCurrentPost receives the same postData object the activity holds, now with the
            // new total.
            viewModel.setCurrentPost(activity.postData);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onServerError(String json) {
    }

    @Override
    public void onError(Exception ex) {
    }
}

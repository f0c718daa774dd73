package com.galnetra.ddd.viewmodel;

import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;

import com.galnetra.ddd.bean.PostDataList;
import com.galnetra.ddd.bean.UserFans;

/**
 * Publishes the post and the user last changed on one screen (like, comment, favourite, follow)
 * so that every list showing them can bring its rows into step.
 */
public class PostDataBeanViewModel extends ViewModel {
    public static ObservableField<PostDataList.PostDataBean> currentPost = new ObservableField<>();
    public static ObservableField<UserFans> currentUser = new ObservableField<>();

    public PostDataBeanViewModel() {
    }

    /** Callers change the published post in place, so publishing the same post again still notifies. */
    public void setCurrentPost(PostDataList.PostDataBean post) {
        if (currentPost.get() == post) {
            currentPost.notifyChange();
        } else {
            currentPost.set(post);
        }
    }

    public void setCurrentUser(UserFans user) {
        currentUser.set(user);
    }
}

/*
 * Exposes two JavaScript entry points for a post page: one plays a video, the other opens the
 * post's gallery images. Both read the activity, post and optional post list captured at
 * construction. The video path checks login first and plays the whole list instead of the single
 * URL when a list was given.
 */
package app.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import app.util.AppUtils;
import app.helper.AppUtils2;
import app.data.store.UserInfoStore;
import app.activate.ActivationChecker;
import app.playlist.item.MediaItem;

import com.just.agentweb.AgentWeb;
import com.galnetra.ddd.bean.PostDataList;

import java.util.ArrayList;
import java.util.List;

public class VideoJsBridge {
    public Activity activity;
    public PostDataList.PostDataBean postData;
    public List<PostDataList.PostDataBean> postDataList;

    public VideoJsBridge(AgentWeb agentWeb, Activity activity, PostDataList.PostDataBean postData, List<PostDataList.PostDataBean> postDataList) {
        this.activity = activity;
        this.postData = postData;
        this.postDataList = postDataList;
    }

    @JavascriptInterface
    public void fan3dPlay(String title, String url) {
        Activity activity = this.activity;
        PostDataList.PostDataBean postData = this.postData;
        List<PostDataList.PostDataBean> postDataList = this.postDataList;
        boolean loggedIn = UserInfoStore.getInstance(activity).isLoggedIn();
        int index = 0;
        if (!loggedIn) {
            AppUtils.showActivateDialog(activity, false);
        } else if (!ActivationChecker.checkActivation(activity) && !UserInfoStore.getInstance(activity).isLoggedIn()) {
            AppUtils.showActivateDialog(activity, false);
        } else {
            // Start type uses the same order as PlayVideoJsBridge: the 3D pattern first, then the
            // auto pattern, else 1.
            int startType = PlayVideoJsBridge.isRegex3d(url) ? 2 : PlayVideoJsBridge.isRegexAuto(url) ? 4 : 1;
            // A non-null list takes precedence: the whole list is played from postData, and title
            // and url go unused on this path.
            if (postDataList != null) {
                AppUtils2.playListVideos(activity, postDataList, postData);
                return;
            }
            ArrayList<MediaItem> items = new ArrayList<>();
            items.add(MediaItem.create(0, startType, 2, "", 2, url, 0L, 0, 0, title));
            AppUtils.cacheAndPlay(activity, items, index);
        }
    }

    @JavascriptInterface
    public void fan3dImage(int index) {
        ArrayList<MediaItem> mgs = new ArrayList<>();
        // One item is built per gallery entry, in order, and playback starts at the index supplied
        // by the page; postData and its gallery must be non-null here.
        int size = postData.gallery.group.size();
        for (int i = 0; i < size; i++) {
            mgs.add(MediaItem.create(0, 2, 3, "", 2, postData.gallery.group.get(i), 0, 0, postData.title));
        }
        AppUtils.cacheAndPlay(activity, mgs, index);
    }
}

/*
 * Receives user actions on a post: comment, subscribe, open and like taps, plus an image tap with
 * its index; the like tap also receives two views.
 */
package app.bridge;

import android.widget.ImageView;
import android.widget.TextView;

import com.galnetra.ddd.bean.PostDataList;

public interface PostDataActionListener {
    void onCommentClick(PostDataList.PostDataBean postData);

    void onImageClick(PostDataList.PostDataBean postData, int index);

    void onSubscribeClick(PostDataList.PostDataBean postData);

    void onOpenPost(PostDataList.PostDataBean postData);

    void onLikeClick(PostDataList.PostDataBean postData, ImageView view, TextView tvu);
}

package app.bridge;

import android.widget.ImageView;
import android.widget.TextView;

import com.galnetra.ddd.bean.PostDataList;

/**
 * Per-post callbacks. Each one receives the post bean the action applies to.
 */
public interface PostDataActionListener {
    void onItemClick(PostDataList.PostDataBean postData);

    void onItemClickAt(PostDataList.PostDataBean postData, int index);

    void onItemDelete(PostDataList.PostDataBean postData);

    void onItemLongClick(PostDataList.PostDataBean postData);

    void onItemViewClick(PostDataList.PostDataBean postData, ImageView view, TextView tvu);
}

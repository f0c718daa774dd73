package app.ui.listener;

import android.view.View;

import lib.ui.core.widget.sheet.BottomSheet;

import com.galnetra.ddd.activity.PostDetailActivity;

/**
 * Share sheet items of the post page: the item's tag is the WeChat scene (0 session,
 * 1 timeline) the post is shared to.
 */
public class PostDetailListener implements BottomSheet.GridBuilder.OnSheetItemClickListener {
    public final PostDetailActivity activity;

    public PostDetailListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(BottomSheet dialog, View itemView) {
        dialog.dismiss();
        PostDetailActivity.shareToWeChat(activity, (Integer) itemView.getTag());
    }
}

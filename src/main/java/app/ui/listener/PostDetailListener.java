package app.ui.listener;

import android.view.View;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import com.galnetra.ddd.activity.PostDetailActivity;

/**
 * Share sheet items of the post page: the item's tag is the WeChat scene (0 session,
 * 1 timeline) the post is shared to.
 */
public class PostDetailListener implements QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener {
    public final PostDetailActivity activity;

    public PostDetailListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(QMUIBottomSheet dialog, View itemView) {
        dialog.dismiss();
        PostDetailActivity.shareToWeChat(activity, (Integer) itemView.getTag());
    }
}

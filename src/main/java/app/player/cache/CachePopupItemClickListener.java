/*
 * Handles taps on the popup's grid: the tapped MediaItem is handed to the owner's DownloadManager,
 * and a successful start marks its cell right away.
 */
package app.player.cache;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.download.DownloadManager;
import app.playlist.item.MediaItem;
import app.support.util.DebugLog;

public class CachePopupItemClickListener implements AdapterView.OnItemClickListener {

    public final CachePopupWindow owner;

    public CachePopupItemClickListener(CachePopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaItem media = (MediaItem) owner.adapter.getItem(position);
        if (media != null) {
            DownloadManager downloadManager = owner.downloadManager;
            boolean result = downloadManager.startDownload(media);
            DebugLog.d(">>>>>>  是否添加成功：" + result + "   " + media.name);
            if (result) {
                // State 1 is drawn on the visible cell without waiting for a download callback;
                // updateGridItemState also refreshes the look-all count.
                owner.updateGridItemState(media, 1);
            }
        } else {
            // A null item, from a position out of range or a null entry, gets only a short toast
            // and no download.
            Toast.makeText(owner.context, "数据出错，下载添加失败！", Toast.LENGTH_SHORT).show();
        }

    }
}

/*
 * Handles item taps on a PlayCacheView by starting a download of the tapped MediaItem through that
 * view's DownloadManager.
 */
package app.player.cache;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.download.DownloadManager;
import app.playlist.item.MediaItem;

import com.galnetra.android3dplaylibrary.ui.player.widget.PlayCacheView;

public class PlayCacheItemClickListener implements AdapterView.OnItemClickListener {

    public final PlayCacheView playCacheView;
    public final Context context;

    public PlayCacheItemClickListener(PlayCacheView playCacheView, Context context) {
        this.playCacheView = playCacheView;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MediaItem media = (MediaItem) playCacheView.adapter.getItem(position);
        if (media != null) {
            DownloadManager downloadManager = playCacheView.downloadManager;
            // The start result is ignored and nothing is redrawn here, unlike the popup's grid
            // listener.
            downloadManager.startDownload(media);
        } else {
            // A null item from the adapter gets only a short toast; no download is tried.
            Toast.makeText(context, "数据出错，下载添加失败！", Toast.LENGTH_SHORT).show();
        }

    }
}

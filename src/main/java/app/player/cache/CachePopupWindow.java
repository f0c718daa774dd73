/*
 * Shows a popup from which media can be queued for caching, either as one item in singleItemView
 * or as a five-column grid, plus a button that opens the full download list. The constructor
 * builds the views, applies the white theme if chosen, wires the buttons, starts in the empty INIT
 * layout, and last registers the popup as a DownloadTaskListener with the DownloadManager
 * singleton. The buttons download from entities while the grid shows adapter.items; download
 * callbacks come back through refreshTaskState, which redraws either the matching grid cell or the
 * single item, and refreshLookAllCount keeps the look button's active-task count current.
 */
package app.player.cache;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Environment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.download.DownloadManager;
import app.playlist.item.MediaItem;
import app.support.util.ClickDebouncer;
import app.support.util.DebugLog;
import app.util.AppUtils;

import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.task.ITask;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.download.TotalDownloadListActivity;
import com.galnetra.android3dplaylibrary.ui.view.CacheGridItem;
import com.galnetra.android3dplaylibrary.ui.view.PlaySingleCacheItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CachePopupWindow extends PopupWindow implements DownloadTaskListener {

    public TextView lookCacheButton, allCacheButton;
    public Context context;
    public PlaySingleCacheItem singleItemView;
    public GridView gridView;
    public TextView spaceSizeView, titleView;
    public DisplayType displayType;
    public CacheGridAdapter adapter;
    public View bottomLine;
    public ImageView closeButton;
    public DownloadManager downloadManager;

    /**
     * Chooses which views setCacheType shows; INIT hides both the single item and the grid.
     */
    public enum CacheType {
        CACHE_TYPE_INIT,
        CACHE_TYPE_SINGLE,
        CACHE_TYPE_LIST,
    }

    /**
     * The constructor replaces this default with INIT through setCacheType.
     */
    public CacheType cacheType = CacheType.CACHE_TYPE_SINGLE;

    /**
     * Items the single and all-cache buttons download from; the grid shows adapter.items, which is
     * filled separately. Copy-on-write lets the all-cache loop walk a snapshot even if this list
     * changes meanwhile.
     */
    public List<MediaItem> entities = new CopyOnWriteArrayList<>();

    public enum DisplayType {
        DISPLAY_TYPE_BLACK,
        DISPLAY_TYPE_WHITE,
    }

    public CachePopupWindow(Context mContext, DisplayType displayType) {
        super(mContext);
        this.displayType = displayType;
        this.context = mContext;

        this.setOutsideTouchable(true);
        this.setFocusable(false);
        this.setTouchable(true);
        this.setElevation(0);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.playset_anim);
        View view = LayoutInflater.from(mContext).inflate(
                R.layout.td_play_cache_view, null);
        this.setContentView(view);
        titleView = view.findViewById(R.id.cache_title);
        allCacheButton = view.findViewById(R.id.playcache_allcache);
        lookCacheButton = view.findViewById(R.id.playcache_look_cache);
        singleItemView = view.findViewById(R.id.play_cache_single_view);
        gridView = view.findViewById(R.id.play_cache_mutil_view);
        spaceSizeView = view.findViewById(R.id.playcache_space_size);
        closeButton = view.findViewById(R.id.cache_close);
        bottomLine = view.findViewById(R.id.bottom_line);


        // The close button stays hidden unless the white theme below turns it back on.
        closeButton.setVisibility(View.GONE);

        this.displayType = displayType;
        if (this.displayType == DisplayType.DISPLAY_TYPE_WHITE) {

            getContentView().setBackgroundColor(getColor(R.color.td_white));
            titleView.setTextColor(getColor(R.color.td_black_222));
            closeButton.setVisibility(View.VISIBLE);
            bottomLine.setBackgroundColor(getColor(R.color.td_white_line));

            // One rounded background, radius 4 converted to pixels, is set on both buttons.
            GradientDrawable buttonBg =
                    AppUtils.createRoundedDrawable(AppUtils.dimensionToPx(4, context), getColor(R.color.td_f5));
            allCacheButton.setBackground(buttonBg);
            allCacheButton.setTextColor(getColor(R.color.td_black_222));

            lookCacheButton.setBackground(buttonBg);
            lookCacheButton.setTextColor(getColor(R.color.td_black_222));

            spaceSizeView.setTextColor(getColor(R.color.td_speed_text));
            spaceSizeView.setBackgroundColor(getColor(R.color.td_white));
        }

        closeButton.setOnClickListener(v -> dismiss());

        // Debounced; only the first entity is started. Success needs no work here since download
        // callbacks update the view, while failure refreshes the count and shows a toast.
        singleItemView.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            if (entities != null && entities.size() != 0) {
                DownloadManager downloadManager = this.downloadManager;
                boolean result = downloadManager.startDownload(entities.get(0));
                if (!result) {
                    refreshLookAllCount();
                    AppUtils.showToast(context, "任务添加失败");
                }
            }
        });

        allCacheButton.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            // Every entity is started and each result is ignored; afterwards the count is
            // refreshed and the whole grid rebound, so each visible cell re-reads its state from
            // DownloadManager.
            if (entities != null && entities.size() != 0) {
                for (MediaItem item : entities) {
                    DownloadManager downloadManager = this.downloadManager;
                    downloadManager.startDownload(item);
                }
                refreshLookAllCount();
                adapter.notifyDataSetChanged();
            }
        });

        lookCacheButton.setOnClickListener(v -> {
            if (ClickDebouncer.isFastClick()) {
                return;
            }
            Intent intent = new Intent(context, TotalDownloadListActivity.class);
            context.startActivity(intent);
        });

        adapter = new CacheGridAdapter(context, 0, this.displayType);
        gridView.setAdapter(adapter);

        gridView.setNumColumns(5);

        gridView.setOnItemClickListener(new CachePopupItemClickListener(this));
        // Starts with all item views hidden until a caller picks SINGLE or LIST.
        setCacheType(CacheType.CACHE_TYPE_INIT);

        // Assigned last: nothing earlier in the constructor uses it, and the click handlers read
        // the field only when clicked. From here on this popup receives download task callbacks.
        downloadManager = DownloadManager.getInstance();
        downloadManager.registerListener(this);
    }

    public final int getColor(int colorId) {
        return context.getResources().getColor(colorId);
    }

    /**
     * Any value other than INIT or SINGLE, that is LIST, shows the grid and the all-cache button;
     * the look button and space text are left as they are.
     */
    public final void setCacheType(CacheType cacheType) {
        this.cacheType = cacheType;
        if (cacheType == CacheType.CACHE_TYPE_INIT) {
            singleItemView.setVisibility(View.GONE);
            gridView.setVisibility(View.GONE);
            allCacheButton.setVisibility(View.GONE);
        } else if (cacheType == CacheType.CACHE_TYPE_SINGLE) {
            singleItemView.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
            allCacheButton.setVisibility(View.GONE);
        } else {
            singleItemView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            allCacheButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Formats the free space of the external storage directory, inserts it into the td_cache_space
     * format string and colors just that size text. Example: if the result were "Free: 2.0 GB",
     * start is 6 and the span covers 6 to 12. The format string must contain the size; otherwise
     * indexOf returns -1 and setSpan rejects the range.
     */
    public void updateSpaceSize() {
        String storage = android.text.format.Formatter.formatFileSize(context, Environment.getExternalStorageDirectory().getFreeSpace());
        String originString = context.getString(R.string.td_cache_space);
        String resultString = String.format(originString, storage);

        int redColor = getColor(R.color.td_textlink);
        int start = resultString.indexOf(storage);
        SpannableString spannableString = new SpannableString(resultString);
        spannableString.setSpan(new ForegroundColorSpan(redColor), start, start + storage.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spaceSizeView.setText(spannableString);
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    public void refreshStatus() {
        updateSpaceSize();
        refreshLookAllCount();
    }

    // 刷新 '查看' 按钮显示数量
    public void refreshLookAllCount() {
        // Example: 3 active tasks give the label followed by " (3)"; zero or fewer leave the plain
        // label.
        int activeCount = downloadManager.getActiveCount();
        String text = context.getString(R.string.td_look_all_cache);
        if (activeCount > 0) {
            text = String.format(text + " (%s)", "" + activeCount);
        }
        lookCacheButton.setText(text);
    }

    /**
     * Redraws one grid cell only if it is on screen; off-screen cells get their state when getView
     * binds them. GridView children hold only visible cells, so the child index is offset by the
     * first visible position: index 12 with first visible 10 is child 2. An item not in the list
     * gives index -1, below any visible position, and is skipped. The look-all count is refreshed
     * in every case.
     */
    public final void updateGridItemState(MediaItem mediaMainItem, int state) {
        int index = adapter.items.indexOf(mediaMainItem);
        int visibleFirstPosi = gridView.getFirstVisiblePosition();
        int visibleLastPosi = gridView.getLastVisiblePosition();

        if (index >= visibleFirstPosi && index <= visibleLastPosi) {
            int itemCacheView = index - visibleFirstPosi;
            CacheGridItem view = (CacheGridItem) gridView.getChildAt(itemCacheView);
            if (view != null) {
                // Color style 0 matches the one the adapter is built with.
                view.updateCornerState(state, 0);
            }
        }

        refreshLookAllCount();
    }

    /**
     * Routes a task callback to the current layout. In INIT and LIST the task is matched to the
     * first adapter item with the same mediaUrl, and no match means no redraw. In SINGLE the task
     * is handed to singleItemView as is, with no URL match, and the count is refreshed.
     */
    public final void refreshTaskState(DownloadTask task) {
        if(task == null || task.getDownloadEntity() == null) {
            return;
        }
        if (cacheType != CacheType.CACHE_TYPE_SINGLE) {
            MediaItem media = null;
            String url = task.getDownloadEntity().getUrl();
            for (MediaItem m : adapter.items) {
                if (m.mediaUrl.equals(url)) {
                    media = m;
                    break;
                }
            }
            if (media != null) {
                updateGridItemState(media, AppUtils.mapIndexToLevel(task.getState()));
            }
        } else {
            singleItemView.setDownloadInfo(task);
            refreshLookAllCount();
        }
    }

    /**
     * Only onTaskPre, onTaskComplete, onTaskFail, onTaskCancel and onWait redraw; the other
     * callbacks, onTaskRunning included, only log or do nothing, so the views change on those five
     * events alone.
     */
    @Override
    public void onPre(DownloadTask task) {
        DownloadTask downloadTask = (DownloadTask) task;
        DebugLog.d(">>>>>>>>>>>>>>>>>>>>onPre");
    }

    @Override
    public void onTaskPre(DownloadTask task) {
        DownloadTask downloadTask = (DownloadTask) task;
        DebugLog.d(">>>>>>>>>>>>>>>>>>>>onTaskPre");
        refreshTaskState(downloadTask);
    }

    @Override
    public void onTaskResume(DownloadTask task) {
        DownloadTask downloadTask = (DownloadTask) task;
        DebugLog.d(">>>>>>>>>>>>>>>>>>>>onTaskResume");
    }

    @Override
    public void onTaskStart(DownloadTask task) {
        DownloadTask downloadTask = (DownloadTask) task;
        DebugLog.d(">>>>>>>>>>>>>>>>>>>>onTaskStart");
    }

    @Override
    public void onTaskRunning(DownloadTask task) {
        DownloadTask downloadTask = (DownloadTask) task;
    }

    @Override
    public void onTaskComplete(DownloadTask task) {
        DownloadTask downloadTask = (DownloadTask) task;
        DebugLog.d(">>>>>>>>>>>>>>>>>>>>onTaskComplete");
        refreshTaskState(downloadTask);
    }

    @Override
    public void onTaskFail(DownloadTask task, Exception e) {
        DownloadTask downloadTask = (DownloadTask) task;
        DebugLog.d(">>>>>>>>>>>>>>>>>>>>onTaskFail");
        refreshTaskState(downloadTask);
    }

    @Override
    public void onTaskStop(DownloadTask task) {
        DownloadTask downloadTask = (DownloadTask) task;
        DebugLog.d(">>>>>>>>>>>>>>>>>>>>onTaskStop");
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        DownloadTask downloadTask = (DownloadTask) task;
        DebugLog.d(">>>>>>>>>>>>>>>>>>>>onTaskCancel");
        refreshTaskState(downloadTask);
    }

    @Override
    public void onWait(DownloadTask task) {
        DownloadTask downloadTask = (DownloadTask) task;
        DebugLog.d(">>>>>>>>>>>>>>>>>>>>onWait");
        refreshTaskState(downloadTask);
    }

    @Override
    public void onNoSupportBreakPoint(DownloadTask task) {
        DownloadTask downloadTask = (DownloadTask) task;
    }
}

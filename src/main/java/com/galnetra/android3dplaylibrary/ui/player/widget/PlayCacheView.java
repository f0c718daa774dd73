/*
 * A popup that lets the user cache the current media. It offers a single-item card, a five-column
 * grid of items, a button to cache everything, a button to open the full download list, and a
 * label with the number of active downloads. The constructor registers the popup with the shared
 * DownloadManager, whose task events reach updateDownloadState through the listener proxy, and
 * onDestroy unregisters it. Clicks call startDownload on items from taskList. Each state change or
 * failed start refreshes the active-download count shown on the look-cache button.
 */
package com.galnetra.android3dplaylibrary.ui.player.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.support.util.ClickDebouncer;
import app.util.AppUtils;
import app.download.DownloadManager;
import app.playlist.item.MediaItem;
import app.player.cache.CacheGridAdapter;
import app.player.cache.CachePopupWindow;
import app.player.cache.PlayCacheItemClickListener;

import com.arialyy.aria.core.task.DownloadTask;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.download.TotalDownloadListActivity;
import com.galnetra.android3dplaylibrary.ui.view.CacheGridItem;
import com.galnetra.android3dplaylibrary.ui.view.PlaySingleCacheItem;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.TranslationConfig;

public class PlayCacheView extends BasePopupWindow {
  public enum CacheType {
    CACHE_TYPE_INIT,
    CACHE_TYPE_SINGLE,
    CACHE_TYPE_LIST
  }

  /**
   * Decides how updateDownloadState routes events: SINGLE updates the single card, and any other
   * value searches the grid adapter. The constructor overwrites this default with INIT.
   */
  public CacheType cacheType = CacheType.CACHE_TYPE_SINGLE;

  public Context context;

  public View bottomLine;
  public TextView title;
  public TextView allCacheButton;
  public TextView lookCacheButton;
  public PlaySingleCacheItem singleItem;
  public GridView gridView;
  public TextView spaceSizeText;
  public ImageView closeButton;

  /**
   * Copy-on-write list, so the click loops iterate a snapshot even if items are added or removed
   * at the same time.
   */
  public List<MediaItem> taskList = new CopyOnWriteArrayList<>();

  public CacheGridAdapter adapter;
  public DownloadManager downloadManager;

  public CachePopupWindow.DisplayType displayType;

  public PlayCacheView(@NonNull Context context, CachePopupWindow.DisplayType displayType) {
    super(context);
    this.displayType = displayType;
    this.context = context;
    downloadManager = DownloadManager.getInstance();
    // Paired with unregisterListener in onDestroy; between the two calls, task events can reach
    // updateDownloadState.
    downloadManager.registerListener(this);
    setContentView(createPopupById(R.layout.td_play_cache_view));
    setBackgroundColor(getColor(R.color.td_color_trans));

    title = findViewById(R.id.cache_title);
    allCacheButton = findViewById(R.id.playcache_allcache);
    lookCacheButton = findViewById(R.id.playcache_look_cache);
    singleItem = findViewById(R.id.play_cache_single_view);
    gridView = findViewById(R.id.play_cache_mutil_view);
    spaceSizeText = findViewById(R.id.playcache_space_size);
    closeButton = findViewById(R.id.cache_close);
    bottomLine = findViewById(R.id.bottom_line);

    closeButton.setVisibility(View.GONE);

    this.displayType = displayType;
    // The white theme replaces the transparent styling with light backgrounds and dark text. It is
    // the one case in which the close button is made visible.
    if (this.displayType==CachePopupWindow.DisplayType.DISPLAY_TYPE_WHITE) {
      getContentView().setBackgroundColor(getColor(R.color.td_white));
      title.setTextColor(getColor(R.color.td_black_222));
      closeButton.setVisibility(View.VISIBLE);
      bottomLine.setBackgroundColor(getColor(R.color.td_white_line));
      // One rounded drawable, with a corner radius of 4 units converted to pixels, backs both
      // buttons.
      GradientDrawable drawable =
              AppUtils.createRoundedDrawable((float) AppUtils.dimensionToPx(4, this.context), getColor(R.color.td_f5));
      allCacheButton.setBackground(drawable);
      allCacheButton.setTextColor(getColor(R.color.td_black_222));
      lookCacheButton.setBackground(drawable);
      lookCacheButton.setTextColor(getColor(R.color.td_black_222));
      spaceSizeText.setTextColor(getColor(R.color.td_speed_text));
      spaceSizeText.setBackgroundColor(getColor(R.color.td_white));
    }

    closeButton.setOnClickListener(v -> dismiss(false));

    // Tapping the single card starts caching only the first entry of taskList; an empty list does
    // nothing.
    singleItem.setOnClickListener(
        v -> {
          if (ClickDebouncer.isFastClick()) {
            return;
          }
          if (taskList == null || taskList.size() == 0) {
            return;
          }

          // When the start fails, the count is refreshed so the label shows the real active total,
          // and then a failure toast appears.
          boolean ret = downloadManager.startDownload(taskList.get(0));
          if (!ret) {
            refreshCacheCount();
            AppUtils.showToast(context, "任务添加失败");
          }
        });

    allCacheButton.setOnClickListener(
        v -> {
          if (ClickDebouncer.isFastClick()) {
            return;
          }
          if (taskList == null || taskList.size() == 0) {
            return;
          }
          // Each item is submitted on its own, and each failed start refreshes the count and shows
          // its own toast, so three failures give three toasts.
          for (MediaItem item : taskList) {
            boolean ret = downloadManager.startDownload(item);
            if (!ret) {
              refreshCacheCount();
              AppUtils.showToast(context, "任务添加失败");
            }
          }
        });
    lookCacheButton.setOnClickListener(
        v -> {
          if (ClickDebouncer.isFastClick()) {
            return;
          }

          // Opens the full download list, then closes this popup.
          Intent intent = new Intent(context, TotalDownloadListActivity.class);
          context.startActivity(intent);
          dismiss(false);
        });

    // The grid shows five items per row, and taps on a cell go to PlayCacheItemClickListener,
    // which receives this popup.
    adapter = new CacheGridAdapter(context, 0, this.displayType);
    gridView.setAdapter(adapter);
    gridView.setNumColumns(5);
    gridView.setOnItemClickListener(
        new PlayCacheItemClickListener(this, context));

    // With INIT, the first branch runs and hides the card, the grid and the cache-all button; the
    // other branches give the visibility for SINGLE and for LIST.
    this.cacheType = CacheType.CACHE_TYPE_INIT;
    if (this.cacheType == CacheType.CACHE_TYPE_INIT) {
      singleItem.setVisibility(View.GONE);
      gridView.setVisibility(View.GONE);
      allCacheButton.setVisibility(View.GONE);
    } else if (this.cacheType == CacheType.CACHE_TYPE_SINGLE) {
      singleItem.setVisibility(View.VISIBLE);
      gridView.setVisibility(View.GONE);
      allCacheButton.setVisibility(View.GONE);
    } else {
      // 多集缓存
      singleItem.setVisibility(View.GONE);
      gridView.setVisibility(View.VISIBLE);
      allCacheButton.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected Animation onCreateDismissAnimation() {
    // Dismissal slides the content from its resting place out to the right.
    AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
    TranslationConfig config = new TranslationConfig();
    config.from(new Direction[] {Direction.IDLE});
    config.to(new Direction[] {Direction.RIGHT});
    builder.withTranslation(config);

    return builder.toDismiss();
  }

  @Override
  protected Animation onCreateShowAnimation() {
    // Showing slides the content in from the right edge.
    AnimationHelper.AnimationBuilder builder = AnimationHelper.asAnimation();
    TranslationConfig config = new TranslationConfig();
    config.from(new Direction[] {Direction.RIGHT});
    builder.withTranslation(config);

    return builder.toShow();
  }
  /**
   * 更新缓存的个数
   */
  public void refreshCacheCount(){
    // The active count drives the label: with 3 active tasks the text becomes the base string plus
    // " (3)", while 0 or a negative count leaves the base string alone.
    int ret = downloadManager.getActiveCount();
    String look = context.getString(R.string.td_look_all_cache);

    if (ret > 0){
      String countFormat = look + " (%s)";
      look = String.format(countFormat, ret+"");
    }

    lookCacheButton.setText(look);
  }

  @Override
  public void onDestroy() {
    downloadManager.unregisterListener(this);
    super.onDestroy();
  }

  public final void updateDownloadState(DownloadTask task) {
    // Events without a task or without a download entity are ignored.
    if (task == null || task.getDownloadEntity() == null) {
      return;
    }

    if (this.cacheType != CacheType.CACHE_TYPE_SINGLE) {
      // Tasks are matched to grid items by URL equality and the first match wins. A task with no
      // matching item leaves both the grid and the count untouched.
      String url = task.getDownloadEntity().getUrl();
      MediaItem find = null;
      for (MediaItem item : adapter.items) {
        if (item.mediaUrl.equals(url)) {
          find = item;
          break;
        }
      }
      if (find != null) {
        int pos = adapter.items.indexOf(find);
        // GridView only holds views for visible rows, so the adapter position is offset by the
        // first visible position: item 12 with the first visible at 10 is child 2. An off-screen
        // item yields null, and then only the count is refreshed.
        CacheGridItem child =
            (CacheGridItem) gridView.getChildAt(pos - gridView.getFirstVisiblePosition());
        if (child != null) {
          // The task state is mapped to a level that sets the cell's corner state.
          child.updateCornerState(AppUtils.mapIndexToLevel(task.getState()), 0);
        }
        // 更新已经下载个数
        refreshCacheCount();
      }
    } else {
      // In SINGLE mode the card is handed the whole task.
      singleItem.setDownloadInfo(task);
      // 更新已经下载个数
      refreshCacheCount();
    }
  }

  /**
   * Resolves a color resource through the context's Resources.
   */
  public final int getColor(int id) {
    return context.getResources().getColor(id);
  }
}

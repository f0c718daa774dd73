/*
 * Handles download-complete callbacks for a SelectNumberView. It finds the finished task's string
 * in obj.numbers and, if that cell is on screen, marks its corner as local. setListener must run
 * first, because onTaskComplete reads obj.
 */
package com.galnetra.android3dplaylibrary.ui.player.widget;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.galnetra.android3dplaylibrary.ui.view.CacheGridItem;

// 这个是Aria通过注解，生成的子类
public final class SelectNumberView$$DownloadListenerProxy extends
    AptNormalTaskListener<DownloadTask> {
  public SelectNumberView obj;

  @Override public void setListener(Object target) {
    obj = (SelectNumberView) target;
  }




  @Override public void onTaskComplete(DownloadTask task) {
    String number = null;
    String url = task.getDownloadEntity().getStr();

    for (String temp : obj.numbers) {
      if (url.equals(temp)) {
        number = temp;
        break;
      }
    }

    if (number != null) {
      int position = obj.numbers.indexOf(number);

      int firstPosition = obj.gridView.getFirstVisiblePosition();
      int lastPosition = obj.gridView.getLastVisiblePosition();

      if (position >= firstPosition && position <= lastPosition) {
        // The grid holds children only for visible cells, so the child index is the offset from
        // the first visible position: first visible 6 and position 8 give child 2.
        CacheGridItem item = (CacheGridItem)obj.gridView.getChildAt(position - firstPosition);
        if(item != null) {
          item.updateCornerState(4, 1);
        }
      }
    }


  }

}

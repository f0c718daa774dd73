/*
 * Base RecyclerView adapter for download lists that keeps a shared selection list and a
 * select-mode flag. It registers with the DownloadManager singleton when built with a Context and
 * unregisters when detached from its RecyclerView. Item views report check changes through
 * onResult, which updates selectedItems and pushes the whole list to selectionListener. Partial
 * binds with an integer payload change only selection visuals: 1 marks the row selected and 2
 * reapplies selectMode. Loading-type holders are refreshed when attached to the window and reset
 * when detached, while subclasses supply the items, full binds, selectAll and deleteSelected.
 */
package com.galnetra.android3dplaylibrary.ui.download.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.init.Callback;
import app.ui.callback.ItemCallback;
import app.ui.callback.ItemListener;

import com.galnetra.android3dplaylibrary.ui.download.widget.BaseCacheItem;
import com.galnetra.android3dplaylibrary.ui.download.widget.BaseLoadingItem;

import java.util.ArrayList;
import java.util.List;

import app.download.DownloadManager;

public abstract class BaseDownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements ItemCallback, ItemListener {

  /**
   * Read during full binds and by payload 2, so visible rows follow a change only after a notify
   * with payload 2.
   */
  public boolean selectMode = false;

  public LayoutInflater inflater;

  public Callback<List<Object>> selectionListener;

  public Callback<Integer> countListener;

  public List<Object> selectedItems = new ArrayList<>();

  public Context context;

  public BaseDownloadListAdapter() {
  }

  public BaseDownloadListAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    this.context = context;
    // This registration is paired with unregisterListener in onDetachedFromRecyclerView; the
    // no-argument constructor skips both the inflater setup and the registration.
    DownloadManager.getInstance().registerListener(this);
  }

  @Override
  public void onResult(Object value, boolean result) {
    // The indexOf check keeps selectedItems free of duplicates: true for a value already selected,
    // or false for one not selected, leaves the list unchanged, though the listener is still
    // called.
    int index = selectedItems.indexOf(value);
    if (index == -1 && result) {
      selectedItems.add(value);
    } else if (index != -1 && !result) {
      selectedItems.remove(value);
    }
    if (selectionListener != null) {
      selectionListener.onResult(selectedItems);
    }
  }

  /**
   * Does nothing here; SingleDetailListAdapter overrides it to read watch progress.
   */
  public void loadProgress(){

  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
      @NonNull List<Object> payloads) {
    if (payloads.size() > 0) {
      // Only the first payload is read, and it is cast to int, so callers must pass an Integer;
      // the cast to BaseCacheItem assumes every holder is one.
      int state = (int) payloads.get(0);
      BaseCacheItem item = (BaseCacheItem) holder;
      if (state == 1) {
        item.setSelected(true);
      } else if (state == 2) {
        item.setSelectMode(selectMode);
      }
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

  }

  public abstract void deleteSelected();

  public abstract void selectAll();

  @Override
  public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
    super.onDetachedFromRecyclerView(recyclerView);
    DownloadManager.getInstance().unregisterListener(this);
  }

  @Override
  public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewAttachedToWindow(holder);
    if (holder instanceof BaseLoadingItem){
      BaseLoadingItem baseLoadingItem = (BaseLoadingItem) holder;
      baseLoadingItem.refreshContent();
    }
  }

  @Override
  public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
    super.onViewDetachedFromWindow(holder);
    if (holder instanceof BaseLoadingItem){
      BaseLoadingItem baseLoadingItem = (BaseLoadingItem) holder;
      baseLoadingItem.resetContent();
    }
  }
}

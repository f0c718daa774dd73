/*
 * Shows unfinished downloads with a start-all/pause-all toggle. The list comes from
 * DownloadManager.getUnfinishedTasks and is kept in downloadList, so later loads reuse it.
 * initViews runs the base setup first, which already calls loadData and setEditMode, then styles
 * the LeftImageButton, wires its click to resume or stop every Aria task, and sets its selected
 * state from whether none of the listed tasks is running. setEditMode and a one-shot layout
 * listener keep the button disabled while editing.
 */
package com.galnetra.android3dplaylibrary.ui.download;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.util.AppUtils;
import app.init.Callback;
import app.playlist.item.CacheTask;
import app.download.DownloadManager;

import com.arialyy.aria.core.Aria;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.download.adapter.BaseDownloadListAdapter;
import com.galnetra.android3dplaylibrary.ui.download.adapter.SingleDownloadListAdapter;
import com.galnetra.android3dplaylibrary.ui.view.LeftImageButton;

import java.util.List;

/**
 * SingleDownloadListActivity
 *
 * 这是一个继承自 BaseDownloadListActivity 的单一下载列表活动类。
 * 该类用于显示正在下载的任务列表。
 */
public class SingleDownloadListActivity extends BaseDownloadListActivity {

    /**
     * Stays null until the first load; once set, it is reused, so later loadData calls, such as
     * those from the base class, show the same tasks.
     */
    public List<CacheTask> downloadList;

    /**
     * 启动 SingleDownloadListActivity
     *
     * 启动单一下载列表活动。
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SingleDownloadListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 创建适配器
     *
     * 创建适配器以显示下载列表的内容。
     *
     * @return 创建的适配器实例
     */
    @Override
    public BaseDownloadListAdapter createAdapter() {
        return new SingleDownloadListAdapter(this);
    }

    /**
     * 获取列表标题
     *
     * 获取单一下载列表的标题。
     *
     * @return 列表的标题
     */
    @Override
    public String getListTitle() {
        return getResources().getString(R.string.td_downloading);
    }

    /**
     * 加载数据
     *
     * 从下载管理器获取正在下载的任务列表，并将其显示在适配器中。
     */
    @Override
    public void loadData() {
        if (downloadList == null) {
            downloadList = DownloadManager.getInstance().getUnfinishedTasks();
        }
        SingleDownloadListAdapter adapter = (SingleDownloadListAdapter)this.adapter;
        List<CacheTask> list = downloadList;
        adapter.items.clear();
        // A null list leaves the adapter empty and reports a count of zero.
        if (list != null) {
            adapter.items.addAll(list);
        }
        adapter.notifyDataSetChanged();
        Callback<Integer> callback = adapter.countListener;
        if (callback != null) {
            callback.onResult(adapter.items.size());
        }
        // Hides start-all whenever the adapter reports no items; it is assigned again on each
        // load.
        adapter.dataChangeListener = items -> {
            startAllButton.setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);
        };
    }

    /**
     * 初始化界面元素
     *
     * 在基类的基础上，添加了启动全部按钮的初始化。
     */
    @Override
    public void initViews() {
        super.initViews();
        // The base initViews hid the button; it is shown here whatever the count, and
        // dataChangeListener hides it later if the items run out.
        startAllButton.setVisibility(View.VISIBLE);
        LeftImageButton button = startAllButton;
        int startIconRes = R.mipmap.cache008;
        int pauseIconRes = R.mipmap.cache007;
        int startDisabledIconRes = R.mipmap.cache010;
        int pauseDisabledIconRes = R.mipmap.cache009;
        int textColor = getResources().getColor(R.color.td_textlink);
        int disabledTextColor = getResources().getColor(R.color.td_disable_link_text);
        int bgColor = getResources().getColor(R.color.td_f5);
        int disabledBgColor = getResources().getColor(R.color.td_disable_f5);
        String startText = getString(R.string.td_all_download);
        String pauseText = getString(R.string.td_all_pause);
        float verticalPadding = AppUtils.dimensionToPxFloat(9.5f, this);
        float horizontalPadding = AppUtils.dimensionToPxFloat(16.5f, this);
        float textMargin = AppUtils.dimensionToPxFloat(1f, this);
        // The selected state uses the start icons and the start-all text, and the normal state
        // uses the pause ones, matching selected meaning no task is running.
        button.selectedEnabledIcon = startIconRes;
        button.enabledIcon = pauseIconRes;
        button.selectedDisabledIcon = startDisabledIconRes;
        button.disabledIcon = pauseDisabledIconRes;
        button.enabledTextColor = textColor;
        button.disabledTextColor = disabledTextColor;
        button.enabledBackgroundColor = bgColor;
        button.disabledBackgroundColor = disabledBgColor;
        button.selectedText = startText;
        button.normalText = pauseText;
        button.label.setTextColor(textColor);
        button.label.setTextSize(14.0f);
        // 文字位于图标右侧
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.label.getLayoutParams();
        // A 1dp start margin separates the label from the icon it is placed beside.
        layoutParams.setMargins((int) textMargin, 0, 0, layoutParams.getMarginEnd());
        layoutParams.addRule(RelativeLayout.RIGHT_OF, button.icon.getId());
        button.label.setLayoutParams(layoutParams);
        // The casts truncate: 9.5dp at density 1.5 is 14.25px and becomes 14.
        int horizontal = (int) horizontalPadding;
        int vertical = (int) verticalPadding;
        button.setPadding(horizontal, vertical, horizontal, vertical);
        button.requestLayout();
        // Selected means nothing is running, so a click resumes everything; otherwise it stops
        // everything. The state flips at once, and the proxy later recomputes it on each resume or
        // stop.
        startAllButton.setOnClickListener(view -> {
            if (startAllButton.selected) {
                Aria.download(DownloadManager.getInstance()).resumeAllTask();
            } else {
                Aria.download(DownloadManager.getInstance()).stopAllTask();
            }
            LeftImageButton allButton = startAllButton;
            allButton.applySelectedState(!allButton.selected);
        });
        // Non-null after the base initViews has run loadData, so this fetch happens only when the
        // manager returned null the first time.
        if (downloadList == null) {
            downloadList = DownloadManager.getInstance().getUnfinishedTasks();
        }
        // Checked when the manager reports no running tasks in the list. The proxy recomputes this
        // on each resume or stop.
        boolean selected = DownloadManager.getInstance().hasNoRunningTasks(downloadList);
        startAllButton.applySelectedState(selected);
        // The listener removes itself on the first layout pass, so the enabled state from editing
        // is applied just once after layout.
        startAllButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                startAllButton.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                startAllButton.applyEnabledState(!editing);
            }
        });
    }

    /**
     * 设置编辑模式
     *
     * 在基类的基础上，添加了启动全部按钮的可用性设置。
     *
     * @param editing   是否处于编辑模式
     * @param saveState 是否同步刷新适配器的选择状态
     */
    @Override
    public void setEditMode(boolean editing, boolean saveState) {
        super.setEditMode(editing, saveState);
        // super runs first so that editing and the bottom bar are already updated; this override
        // also runs inside the base initViews, where startAllButton has already been found.
        startAllButton.applyEnabledState(!editing);
    }
}

/*
 * Provides the shared screen for download lists. onCreate reads the intent through handleIntent,
 * builds the views in initViews and then registers with DownloadManager; onDestroy detaches the
 * adapter and unregisters. Subclasses supply the adapter, title and data through createAdapter,
 * getListTitle and loadData, which initViews calls only after every view has been found. The
 * adapter reports back through selectionListener and countListener, which enable the delete button
 * and show or hide the editor and bottom bar. The editing flag is shared by the editor button,
 * setEditMode and subclasses.
 */
package com.galnetra.android3dplaylibrary.ui.download;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.download.DownloadManager;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadEntity;
import com.galnetra.android3dplaylibrary.R;
import com.galnetra.android3dplaylibrary.ui.download.adapter.BaseDownloadListAdapter;
import com.galnetra.android3dplaylibrary.ui.view.LeftImageButton;
import com.galnetra.ddd.views.MyLinerLayoutManager;

import java.util.List;

/**
 * BaseDownloadListActivity 是一个抽象类，作为下载列表活动的基类，
 * 提供了下载列表的基本功能和界面元素的处理。其子类可以使用此基类来实现特定的下载列表。
 */
public abstract class BaseDownloadListActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public BaseDownloadListAdapter adapter;
    public ImageView backButton;
    public TextView titleView;
    public TextView editorButton;
    public TextView phoneSpaceText;
    public ConstraintLayout bottomLayout;
    public TextView selectAllView;
    public TextView deleteView;
    public LeftImageButton startAllButton;
    /**
     * Current edit mode; setEditMode writes it, and the editor button flips it on each click.
     */
    public boolean editing = false;
    /**
     * Makes onResume skip the progress reload on the first resume, which directly follows onCreate
     * and its own loadData.
     */
    public boolean firstResume = true;

    /**
     * 初始化界面元素，设置布局和适配器等。
     */
    public void initViews() {
        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(v -> finish());

        titleView = findViewById(R.id.title);
        titleView.setText(getListTitle());

        editorButton = findViewById(R.id.editor);
        editorButton.setOnClickListener(v -> setEditMode(!editing, true));

        recyclerView = findViewById(R.id.recyclerView);
        phoneSpaceText = findViewById(R.id.phone_space_text);
        bottomLayout = findViewById(R.id.bottom_layout);

        selectAllView = findViewById(R.id.select_all);
        selectAllView.setOnClickListener(v -> adapter.selectAll());
        deleteView = findViewById(R.id.delete);
        // Delete stays disabled after removal until selectionListener next reports a non-empty
        // selection.
        deleteView.setOnClickListener(v -> {
            adapter.deleteSelected();
            deleteView.setEnabled(false);
        });
        startAllButton = findViewById(R.id.start_all_btn);
        startAllButton.setVisibility(View.GONE);

        // The adapter is created only after all views exist, because its listeners below touch
        // those views and loadData fills it.
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new MyLinerLayoutManager(this));

        adapter.selectionListener = selectedItems -> {
            deleteView.setEnabled(selectedItems.size() > 0);
        };
        // A count of zero hides both the editor button and the bottom bar, so an empty list offers
        // no edit mode.
        adapter.countListener = count -> {
            editorButton.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            bottomLayout.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        };

        // loadData may let countListener show the bottom bar, so setEditMode(false, false) runs
        // after it to hide the bar again; saveState false leaves the adapter's selection
        // untouched.
        loadData();
        setEditMode(false, false);
        updateSpaceText();
    }

    /**
     * 更新显示已使用和可用空间的文本。
     */
    public void updateSpaceText() {
        // Free space is that of the external storage directory, formatted by Formatter; used space
        // counts only Aria's completed tasks.
        String availableSpace = Formatter.formatFileSize(this, Environment.getExternalStorageDirectory().getFreeSpace());
        String usedSpace = "0KB";
        List<DownloadEntity> list = Aria.download(DownloadManager.getInstance()).getAllCompleteTask();
        // An empty or null list shows "0.0GB", while a non-empty list whose sizes add up to zero
        // keeps "0KB".
        if (list != null && list.size() != 0) {
            long value = 0;
            for (DownloadEntity info : list) {
                value += info.getFileSize();
            }
            float num = value;
            if (num > 0) {
                // Units are picked by the byte total: 524288 bytes gives 512.00KB, 5242880 bytes
                // gives 5.00MB, and 2147483648 bytes gives 2.00GB.
                if (value < 1048576) {
                    float value1 = num / 1024.0f;
                    usedSpace = String.format("%.2f", value1) + "KB";
                } else {
                    float value2 = num / 1024.0f / 1024.0f;
                    if (value < 1073741824) {
                        usedSpace = String.format("%.2f", value2) + "MB";
                    } else {
                        usedSpace = String.format("%.2f", value2 / 1024.0f) + "GB";
                    }
                }
            }
        } else {
            usedSpace = "0.0GB";
        }
        // The string resource takes the used size first and the free size second.
        String spaceString =  String.format(getString(R.string.td_current_download_space), usedSpace, availableSpace);
        phoneSpaceText.setText(spaceString);
    }

    /**
     * 创建适配器。
     *
     * @return 返回创建的适配器。
     */
    public abstract BaseDownloadListAdapter createAdapter();

    /**
     * 加载数据。
     */
    public abstract void loadData();

    /**
     * 获取列表标题。
     *
     * @return 列表标题。
     */
    public abstract String getListTitle();

    /**
     * 处理传入的 Intent。
     *
     * @param intent 传入的 Intent。
     */
    public  void handleIntent(Intent intent) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.td_activity_base_download_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The intent is read before initViews so that fields a subclass sets from it, such as a
        // group name, exist when getListTitle and loadData run.
        handleIntent(getIntent());
        initViews();
        // Registration follows initViews; the listener proxies for these activities call
        // updateSpaceText and read startAllButton, which exist only after initViews.
        DownloadManager.getInstance().registerListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter lets the RecyclerView release it before the activity goes away.
        recyclerView.setAdapter(null);
        DownloadManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            // 非首次恢复界面时，通知适配器刷新。
            adapter.loadProgress();
        }
    }

    /**
     * 设置编辑模式。
     *
     * @param editing   是否为编辑模式。
     * @param saveState 是否同步刷新适配器的选择状态。
     */
    public void setEditMode(boolean editing, boolean saveState) {
        this.editing = editing;
        // Entering edit mode disables delete, since no item is selected yet.
        if(editing) {
            bottomLayout.setVisibility(View.VISIBLE);
            editorButton.setText(getString(R.string.td_cancel));
            deleteView.setEnabled(false);
        } else {
            bottomLayout.setVisibility(View.GONE);
            editorButton.setText(getString(R.string.td_editor));
        }
        // With saveState true the adapter leaves or enters select mode and forgets every previous
        // selection.
        if(saveState) {
            BaseDownloadListAdapter adapter = this.adapter;
            adapter.selectMode = editing;
            adapter.selectedItems.clear();
            // The refresh is skipped on an empty list, where the range would be zero items.
            if (adapter.getItemCount() > 0) {
                // 以 payload 2 局部刷新所有条目
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 2);
            }
        }
    }

}

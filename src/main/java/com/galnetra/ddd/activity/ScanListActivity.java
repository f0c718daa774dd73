/*
 * Shows saved browser history as an expandable list: each group is a BrowserHistorySectionBean and
 * each child a BrowserHistoryItemBean. onCreate installs the adapter on an empty list, then
 * replaces it with the AppUtils2.queryAll result; refreshSections repeats that reload, so the
 * activity and the adapter share one list after each load. Search, row taps, long presses and
 * dialog buttons are handled by listener classes that receive the activity, adapter or holder.
 * showConfirmDialog and refreshSections are static entry points that take the activity.
 */
package com.galnetra.ddd.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import app.helper.AppUtils2;
import app.ui.listener.ClearHistoryClickListener;
import app.ui.listener.HistoryDeleteClickListener;
import app.ui.listener.HistoryItemClickListener;
import app.ui.listener.HistoryLongClickListener;
import app.ui.listener.ScanDismissListener;
import app.ui.listener.ScanEmptyViewProducer;
import app.ui.listener.ScanListCallback;
import app.ui.listener.ScanShareDismissListener;
import app.ui.listener.SearchTextListener;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

import java.util.ArrayList;
import java.util.List;

public class ScanListActivity extends AppBaseActivity {

    public ScanAdapter adapter;

    @BindView(R.id.btn_back)
    public ImageButton btn_back;

    public Unbinder binding;


    @BindView(R.id.et_browser_search)
    public EditText editText;

    @BindView(R.id.favorites_list)
    public RecyclerView recyclerView;

    /**
     * After each load this is the same list object as adapter.sections.
     */
    public ArrayList<BrowserHistorySectionBean> sections;

    @OnClick({R.id.btn_back, R.id.btn_clear})
    public void clickAction(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                return;
            case R.id.btn_clear:
                List<BrowserHistorySectionBean> sections = adapter.sections;
                // The clear dialog opens only when at least one section exists; a null or empty
                // list makes the button do nothing.
                if(sections!= null && sections.size()!=0){
                    QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this);

                    builder.setTitle(getResources().getString(R.string.Scan_List_ClearList_ConfirmTitleStr));

                    builder.setMessage(getResources().getString(R.string.Scan_List_ClearList_ConfirmServiceStr));

                    builder.addAction(getResources().getString(R.string.Scan_List_ClearList_ConfirmNoStr),new ScanDismissListener(this));

                    builder.addAction(getResources().getString(R.string.Scan_List_ClearList_ConfirmYesStr), new ClearHistoryClickListener(this));

                    // With cancel and outside touch off, the dialog closes only through its two
                    // actions.
                    builder.setCancelable(false);
                    builder.setCanceledOnTouchOutside(false);
                    builder.create(R.style.DialogCompatTheme).show();
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanlist);
        this.binding = ButterKnife.bind(this);

        // Gives the adapter a non-null list before the database query runs.
        this.sections = new ArrayList<>();
        this.editText.setOnEditorActionListener(new SearchTextListener(this));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ScanAdapter(this.sections);
        adapter.callback = new ScanListCallback(this);
        ScanEmptyViewProducer emptyViewProducer = new ScanEmptyViewProducer(this);
        // Install the empty-view producer
        adapter.setEmptyViewProducer(emptyViewProducer);
        this.recyclerView.setAdapter(adapter);

        // Replaces the list, so adapter.sections must be reassigned; changing only the activity's
        // field would leave the adapter showing the old list.
        this.sections = AppUtils2.queryAll(BrowserHistorySectionBean.class);
        adapter.sections = this.sections;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        this.binding.unbind();
        super.onDestroy();
    }

    /**
     * Group rows use item_scan_groupitem and child rows item_scan_leaveitem; group count and
     * lookup read sections, which callers replace directly and then notify.
     */
    public class ScanAdapter extends BaseExpandableRecyclerViewAdapter {

        public ScanAdapter(List<BrowserHistorySectionBean> groups) {
            this.sections = groups;
        }

        public List<BrowserHistorySectionBean> sections;
        public ScanCallback callback;
        public ScanListActivity activity = ScanListActivity.this;

        @Override
        public BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
            return new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_groupitem,parent,false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_leaveitem,parent,false));
        }

        @Override
        public void onBindGroupViewHolder(BaseGroupViewHolder viewholder, BaseExpandableRecyclerViewAdapter.BaseGroupBean groupBean, boolean isExpand) {
            GroupViewHolder gr = (GroupViewHolder)viewholder;
            BrowserHistorySectionBean group = (BrowserHistorySectionBean) groupBean;
            gr.groupTitle.setText(group.getTitle());
            // Only expandable groups show the arrow: down when expanded, up when collapsed.
            // INVISIBLE keeps the arrow's space so titles stay aligned.
            if(group.isExpandable()){
                gr.toggleButton.setVisibility(View.VISIBLE);
                gr.toggleButton.setImageResource(isExpand? R.mipmap.ic_arrow_drop_down_black_24dp:R.mipmap.ic_arrow_drop_up_black_24dp);
            }
            else{
                gr.toggleButton.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onBindChildViewHolder(RecyclerView.ViewHolder viewholder, BaseExpandableRecyclerViewAdapter.BaseGroupBean groupBean, Object childBean) {
            ItemViewHolder il = (ItemViewHolder)viewholder;
            BrowserHistorySectionBean sectionbean = (BrowserHistorySectionBean) groupBean;
            BrowserHistoryItemBean bean = (BrowserHistoryItemBean) childBean;
            il.item = bean;
            // Thumbnail bytes are decoded on every bind; a null array falls back to the launcher
            // icon.
            if(bean.getThumbnail() != null)
                il.thumbnail.setImageBitmap(BitmapFactory.decodeByteArray(bean.getThumbnail(), 0, bean.getThumbnail().length));
            else
                il.thumbnail.setImageResource(R.mipmap.ic_launcher);
            il.title.setText(bean.getTitle());
            // A tap on the title and a long press on the whole row go to separate listeners; the
            // long press gets both the item and its section.
            il.title.setOnClickListener(new HistoryItemClickListener(il));
            il.itemView.setOnLongClickListener(new HistoryLongClickListener(this,bean,sectionbean));
        }

        @Override
        public BrowserHistorySectionBean getGroupItem(int position) {
            // Returns null when no list is set, matching getGroupCount(), which then reports 0 groups.
            if(this.sections != null)
                return this.sections.get(position);
            return null;
        }

        @Override
        public int getGroupCount() {
            return this.sections == null?0:this.sections.size();
        }

        /**
         * item is reassigned on each bind, so listeners that hold this holder see the row's
         * current bean.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public BrowserHistoryItemBean item;
            public ScanAdapter adapter = ScanAdapter.this;
            public TextView title;
            public ImageButton deleteButton;

            public ItemViewHolder(View view) {
                super(view);
                this.thumbnail = view.findViewById(R.id.thumbnail);
                this.title = view.findViewById(R.id.title);
                this.deleteButton = view.findViewById(R.id.btn_delete);
                // The delete button is always hidden; deletion goes through the long-press path
                // instead.
                this.deleteButton.setVisibility(View.GONE);
            }
        }

        public class GroupViewHolder extends BaseExpandableRecyclerViewAdapter.BaseGroupViewHolder {
            public ImageButton toggleButton;
            public TextView groupTitle;
            public GroupViewHolder(View view) {
                super(view);
                this.toggleButton = view.findViewById(R.id.btn_toggle);
                this.groupTitle = view.findViewById(R.id.group_title);
                // Not clickable, so taps on the arrow reach the group row beneath it.
                this.toggleButton.setClickable(false);
            }

            @Override
            public void onExpandStatusChanged(RecyclerView.Adapter adapter, boolean isExpand) {
                // Uses the same arrow mapping as onBindGroupViewHolder, so the icon matches after
                // a toggle.
                this.toggleButton.setImageResource(isExpand? R.mipmap.ic_arrow_drop_down_black_24dp:R.mipmap.ic_arrow_drop_up_black_24dp);
            }
        }
    }

    /**
     * The title and timestamp string go to HistoryDeleteClickListener, which picks the entry to
     * delete when the user confirms.
     */
    public static void showConfirmDialog(ScanListActivity act,String title,String timestampstr) {

        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(act);

        builder.setTitle((String) null);

        builder.setMessage(act.getResources().getString(R.string.Scan_List_DialogMsg_Delete));

        builder.addAction(act.getResources().getString(R.string.Scan_List_ClearList_ConfirmNoStr), new ScanShareDismissListener(act));

        builder.addAction(act.getResources().getString(R.string.Scan_List_ClearList_ConfirmYesStr), new HistoryDeleteClickListener(act,title,timestampstr));

        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(false);
        builder.create(R.style.DialogCompatTheme).show();
    }
    /**
     * Reloads all sections from storage and redraws the whole list; call it after entries are
     * deleted or cleared.
     */
    public static void refreshSections(ScanListActivity activity) {
        activity.sections = AppUtils2.queryAll(BrowserHistorySectionBean.class);
        ScanAdapter adapter = activity.adapter;
        adapter.sections = activity.sections;
        adapter.notifyDataSetChanged();
    }

    /**
     * Has no methods; it only types the adapter's callback field.
     */
    public interface ScanCallback {
    }
}

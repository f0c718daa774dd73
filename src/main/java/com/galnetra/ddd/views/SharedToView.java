/*
 * Shows a bottom-anchored popup of share targets in a horizontal RecyclerView. The constructor
 * builds one SharedItemData per entry of three parallel arrays (labels, types, icon ids), and the
 * list is bound by the inner adapter. The show and dismiss animations come from an overshoot
 * builder. Tapping an icon dismisses the popup and looks up the tapped item by its layout
 * position.
 */
package com.galnetra.ddd.views;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galnetra.ddd.R;

import app.common.core.ui.popup.anim.AnimationConfig;
import app.common.core.ui.popup.anim.OvershootAnimationBuilder;

import app.common.TextUtils2;

import com.galnetra.ddd.activity.PostDetailActivity.EmptyHolder;
import com.galnetra.ddd.bean.SharedItemData;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

/**
 * 实现了分享页面的布局
 */
public class SharedToView extends BasePopupWindow {

    /**
     * Built once in the constructor and only read by the adapter and the click handler.
     */
    public List<SharedItemData> items;
    public EmptyHolder listener;//分享操作
    /**
     * Must be no longer than shareTypes and shareIconIds. The loop indexes all three by this
     * array's length, so a shorter companion array throws ArrayIndexOutOfBoundsException.
     */
    public final String[] shareLabels = { "微信" };//类型名称
    public final int[] shareTypes = { 0};//类型对象
    public final int[] shareIconIds = {R.mipmap.share_wechat};//类型资源

    public Context context;

    public SharedToView(Context context, EmptyHolder listener) {
        super(context);
        // The content view must be set before findViewById below, or the RecyclerView lookup has
        // nothing to search.
        setContentView(onCreateContentView());
        this.context = context;
        this.listener = listener;
        setPopupGravity(Gravity.BOTTOM);
        items = new ArrayList<>();
        for (int i = 0, len = shareLabels.length; i < len; i++) {
            SharedItemData data = new SharedItemData();
            data.setType(shareTypes[i]);
            data.setIconId(shareIconIds[i]);
            data.setName(shareLabels[i]);
            items.add(data);
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(new ItemAdapter());
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.view_sharedto);
    }

    @Override
    public Animation onCreateShowAnimation() {
        OvershootAnimationBuilder builder = new OvershootAnimationBuilder();
        AnimationConfig config = AnimationConfig.DEFAULT;
        // The show animation uses a negative tension while the dismiss animation uses 1.5. Both
        // start from AnimationConfig.DEFAULT and only change its interpolator.
        config.interpolator = new OvershootInterpolator(-5.5f);
        builder.withConfig(config);
        return builder.buildShow();
    }

    @Override
    public Animation onCreateDismissAnimation() {
        OvershootAnimationBuilder builder = new OvershootAnimationBuilder();
        AnimationConfig config = AnimationConfig.DEFAULT;
        config.interpolator = new OvershootInterpolator(1.5f);
        builder.withConfig(config);
        return builder.buildDismiss();
    }

    public class ItemAdapter extends RecyclerView.Adapter {
        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = TextUtils2.inflate(parent, R.layout.view_shareditem_layout, parent, false);
            return new ItemHolder(contentView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever returns ItemHolder.
            ItemHolder viewHolder = (ItemHolder) holder;
            SharedItemData data = items.get(position);
            viewHolder.iconView.setImageResource(data.getIconId());
            viewHolder.labelView.setText(data.getName());
        }

        public class ItemHolder extends RecyclerView.ViewHolder {
            public ImageView iconView;
            public TextView labelView;

            public ItemHolder(View itemView) {
                super(itemView);
                iconView = itemView.findViewById(R.id.icon);
                labelView = itemView.findViewById(R.id.name);
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the tapped item is read. getLayoutPosition
                        // then maps the holder back to its entry in items.
                        SharedToView.this.dismiss(true);
                        int position = getLayoutPosition();
                        SharedItemData data = items.get(position);
                        data.getType();
                        // no share action is implemented for the selected item
                        throw new NullPointerException();
                    }
                });
            }
        }

    }
}

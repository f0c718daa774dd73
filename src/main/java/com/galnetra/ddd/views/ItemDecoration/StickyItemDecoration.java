/*
 * Keeps a copy of a section-title row pinned over the top of a RecyclerView that uses a
 * LinearLayoutManager. On each draw pass, onDrawOver finds the first visible child that
 * stickyHelper accepts and records its adapter position in stickyPositions. It then picks which
 * recorded position the header shows, binds it through updateHeader, and computes offset so that
 * an incoming title pushes the header up before drawHeader paints it. The header holder is created
 * once from the adapter and reused, and currentPosition, headerHeight and stickyPositions persist
 * between passes.
 */
package com.galnetra.ddd.views.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.CommonBase;

import com.galnetra.ddd.adapter.LocalImageAdapter;

import java.util.ArrayList;
import java.util.List;

public class StickyItemDecoration  extends RecyclerView.ItemDecoration {
    //保存的吸附标签位置，注意要有序
    public List<Integer> stickyPositions = new ArrayList<>();
    //头部view
    public View headerView;

    /**
     * Adapter position last bound into headerHolder; starting at -1 makes the first updateHeader
     * call always bind.
     */
    public int currentPosition = -1;

    public Paint paint;
    //布局管理器
    public LinearLayoutManager layoutManager;
    //偏移到下方buffer高度，用于被下方悬浮标签推动
    public int offset;
    //adapter
    public RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    public RecyclerView.ViewHolder headerHolder;
    public int headerHeight;
    public boolean hasSticky;
    public CommonBase stickyHelper = new CommonBase();

    public StickyItemDecoration(){
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if(parent.getAdapter().getItemCount()<=0){
            return;
        }
        layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        hasSticky = false;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            if (!stickyHelper.mayStickyHead(view)) continue;
            hasSticky = true;
            //init the header view
            if (adapter == null) {
                // Created lazily on the first accepted child and then kept. The cast below
                // requires the header view type to produce a LocalImageAdapter.TitleViewHolder.
                adapter = parent.getAdapter();
                int headerType = stickyHelper.getHeadType();
                headerHolder = adapter.onCreateViewHolder(parent, headerType);
                headerView = headerHolder.itemView;
                ((LocalImageAdapter.TitleViewHolder)headerHolder).dateText.setTextColor( Color.parseColor("#24b6d5"));
            }
            // Assumes child index i maps to adapter position first-visible plus i. Positions are
            // appended as they are discovered, so the list stays ascending only if titles are
            // first seen in scroll order.
            int position =layoutManager.findFirstVisibleItemPosition()+i;
            if (!stickyPositions.contains(position)) {
                stickyPositions.add(position);
            }
            //update header view
            if (view.getTop() <= 0) {
                //use layoutManager instead of recyclerView to eliminate offset
                updateHeader(layoutManager.findFirstVisibleItemPosition(),parent.getMeasuredWidth());
            } else {
                if (stickyPositions.size() > 0) {
                    if(stickyPositions.size()==1){
                        updateHeader(stickyPositions.get(0),parent.getMeasuredWidth());
                    }else{
                        // The title is still below the top, so the header shows the title recorded
                        // just before it. Example: with stickyPositions [0, 5, 12] and this child
                        // at 12, lastIndexOf gives 2 and position 5 is bound; if this child is the
                        // first entry, nothing is rebound.
                        int endPosition = layoutManager.findFirstVisibleItemPosition() + i ;

                        int lastIndex = stickyPositions.lastIndexOf(endPosition);
                        if(lastIndex>=1){
                            updateHeader(stickyPositions.get(lastIndex-1),parent.getMeasuredWidth());
                        }
                    }
                }
            }
            //calculate offset
            offset = 0;
            // A title inside the header band pushes the header up by the overlap. Example:
            // headerHeight 60 and a child top of 40 give offset 20, so the header is drawn 20px
            // above the top.
            if (view.getTop() > 0 && view.getTop() <= headerHeight) {
                offset = headerHeight - view.getTop();
            } else {
                // Otherwise the push comes from the second accepted child on screen; with fewer
                // than two, offset stays 0.
                View nextStickyTag = null;
                int childTagCount = 0;
                //以下代码两个作用：1.跳出循环  2.获取下一个需要刷新的child holder
                for (int j = 0; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    if (stickyHelper.mayStickyHead(next)) {
                        nextStickyTag = next;
                        childTagCount++;
                    }
                    //仅仅查看两个View
                    if (childTagCount == 2) {
                        break;
                    }
                }
                if (childTagCount < 2) {
                    nextStickyTag = null;
                }

                if (nextStickyTag != null) {
                    //如果第二个satehead的顶部大小小于header
                    if (nextStickyTag.getTop() <= headerHeight) {
                        offset = headerHeight - nextStickyTag.getTop();
                    }
                }
            }
            drawHeader(c);
            break;
        }
        // With no title on screen, the header shows the last recorded title only when the last
        // adapter item is visible (child count plus first visible position equals item count);
        // otherwise it keeps what it last bound.
        if(!hasSticky){
            offset=0;
            int lastIndex = layoutManager.findFirstVisibleItemPosition();
            if(parent.getChildCount()+lastIndex==parent.getAdapter().getItemCount()){
                if(stickyPositions.size()>0) {
                    updateHeader(stickyPositions.get(stickyPositions.size()-1),parent.getMeasuredWidth());
                }
            }
            drawHeader(c);
        }
    }

    public final void drawHeader(Canvas canvas) {
        if (headerView == null) return;
        // Negative translation lifts the header by offset, and restoreToCount keeps that shift out
        // of later drawing on this canvas.
        int i = canvas.save();
        canvas.translate(0, -offset);
        headerView.draw(canvas);
        headerView.setBackgroundColor(Color.parseColor("#f2ffffff"));
        canvas.restoreToCount(i);
    }

    /**
     * Rebinds and re-lays-out the header only when position changes. Until headerHolder exists it
     * returns without touching currentPosition, so the same position is bound on a later call.
     */
    public final void updateHeader(int position,int measuredWith) {
        if (currentPosition != position) {
            if (headerHolder == null) {
                return;
            }
            currentPosition = position;
            adapter.onBindViewHolder(headerHolder,position);
            //adjust the position of headerView
            if(headerView != null  && headerView.isLayoutRequested()) {
                int widthSpec = View.MeasureSpec.makeMeasureSpec(measuredWith, View.MeasureSpec.EXACTLY);
                int heightSpec;
                ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
                if (layoutParams != null && layoutParams.height > 0){
                    heightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
                }else {

                    heightSpec = View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED);
                }
                headerView.measure(widthSpec, heightSpec);
                headerView.layout(0, 0, headerView.getMeasuredWidth(),
                        headerView.getMeasuredHeight());
            }
            headerHeight = headerHolder.itemView.getBottom() - headerHolder.itemView.getTop();
        }
    }

}

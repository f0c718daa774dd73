/*
 * Shows a user's posts as a RecyclerView list that always ends in one extra footer row, and opens
 * or plays a post when its row is tapped. getItemCount and getItemViewType together place the
 * footer after the last entry of postList. onCreateViewHolder builds a holder per view type, and
 * onBindViewHolder fills post rows from postList and draws the footer from footerState. Callers
 * fill the public postList and set footerState, since the adapter only reads them. Taps in
 * RecyclerViewHolder index back into postList by layout position.
 */
package com.galnetra.ddd.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.activate.ActivationChecker;
import app.playlist.item.MediaItem;
import app.ui.adapter.DefaultRequestCallback;
import app.data.store.UserInfoStore;
import app.helper.ApiClient;
import app.helper.AppUtils;
import app.helper.AppUtils2;

import com.galnetra.ddd.R;
import com.galnetra.ddd.activity.PostDetailActivity;
import com.galnetra.ddd.bean.PostDataList;
import com.galnetra.ddd.views.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UserPostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_FOOTER = 2;

    private static final int FOOTER_STATE_INIT = 1;
    private static final int FOOTER_STATE_FINISH = 2;
    private static final int FOOTER_STATE_LOADING = 3;

    public Context context;
    /**
     * Indices in this list match adapter positions, and the footer sits at position
     * postList.size().
     */
    public List<PostDataList.PostDataBean> postList = new ArrayList<>();

    /**
     * One set of options is shared by every thumbnail load: centerCrop fills the image view, and
     * skipMemoryCache makes Glide bypass its in-memory cache for these images.
     */
    public RequestOptions requestOptions;
    /**
     * Starts as FOOTER_STATE_FINISH. onBindViewHolder reads it only when the footer row is bound,
     * so a change shows once that row is rebound.
     */
    public int footerState = FOOTER_STATE_FINISH;

    /**
     * Puts the footer back to its idle state, from which scrolling to the end loads more.
     */
    public void setFooterWork() {
        footerState = FOOTER_STATE_FINISH;
    }

    public UserPostAdapter(Context context) {
        this.context = context;
        requestOptions = new RequestOptions().centerCrop().skipMemoryCache(true);
    }

    @Override
    public int getItemCount() {
        // One more than postList, for the footer; an empty list still yields one row, the footer
        // alone.
        return postList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The final position is the footer: with three posts the count is 4, and position 3 gives
        // TYPE_FOOTER.
        if (position + 1 == getItemCount()) {
            //最后一个item设置为footerView
            return TYPE_FOOTER;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // A span lookup is installed only for MyGridLayoutManager; no span lookup is set for any
        // other layout manager.
        if (manager instanceof MyGridLayoutManager) {
            MyGridLayoutManager gridLayoutManager = (MyGridLayoutManager) manager;

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // The footer fills a whole grid row so it sits alone under the posts; with a span
                // count of 3, each post takes span 1 and the footer takes 3.
                @Override
                public int getSpanSize(int position) {
                    //如果是footer 占据gridLayoutManager.getSpanCount()个位置 否则1个位置
                    return getItemViewType(position) == TYPE_FOOTER ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RecyclerViewHolder) {
            RecyclerViewHolder myRecyclerViewHolder = (RecyclerViewHolder) holder;
            PostDataList.PostDataBean postDataBean;
            // position is below postList.size() here, because only the last position is bound as a
            // footer.
            postDataBean = postList.get(position);

            String tagName = postDataBean.tag;
            // A missing tag, or the literal text "null", is shown as "3D".
            if (tagName == null || tagName.equals("null")) {
                tagName = "3D";
            }
            myRecyclerViewHolder.tagText.setText(tagName);
            myRecyclerViewHolder.timeText.setText(postDataBean.uptime);

            myRecyclerViewHolder.titleText.setText(postDataBean.title);

            String coverUrl = null;
            // Both branches set the visibility of the duration text and the video icon, because
            // holders are recycled and a row that last showed a video would otherwise keep them
            // visible.
            if (postDataBean.skip_type.equals("video")) {

                String videoDuration = AppUtils2.formatDuration(postDataBean.video_info.length);
                myRecyclerViewHolder.videoTimeTextView.setText(videoDuration);
                myRecyclerViewHolder.videoTimeTextView.setVisibility(View.VISIBLE);
                myRecyclerViewHolder.videImageView.setVisibility(View.VISIBLE);
                coverUrl = postDataBean.cover;
            } else {
                myRecyclerViewHolder.videoTimeTextView.setVisibility(View.GONE);
                myRecyclerViewHolder.videImageView.setVisibility(View.GONE);
                // With no gallery thumbnails, coverUrl stays null, and that null is what goes to
                // ApiClient.serverUrl and Glide below.
                if (postDataBean.gallery.thumb != null && postDataBean.gallery.thumb.size() > 0) {
                    coverUrl = postDataBean.gallery.thumb.get(0);
                }
            }

            Glide.with(context).load(ApiClient.serverUrl(coverUrl)).apply(requestOptions).into(myRecyclerViewHolder.thumbImageView);

        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Three states map onto two views. INIT shows the text and hides the loading layout,
            // LOADING does the opposite, and FINISH keeps the text's space but makes it invisible.
            // Any other value leaves the recycled views as they were.
            switch (footerState) {
                case FOOTER_STATE_INIT:
                    //隐藏加载更多
                    footerViewHolder.footerText.setVisibility(View.VISIBLE);
                    footerViewHolder.footerLayout.setVisibility(View.GONE);
                    break;
                case FOOTER_STATE_LOADING:
                    //加载中
                    footerViewHolder.footerText.setVisibility(View.GONE);
                    footerViewHolder.footerLayout.setVisibility(View.VISIBLE);
                    break;
                case FOOTER_STATE_FINISH:
                    //隐藏底部提示
                    footerViewHolder.footerText.setVisibility(View.INVISIBLE);
                    footerViewHolder.footerLayout.setVisibility(View.GONE);
                    break;
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_NORMAL or TYPE_FOOTER, so the trailing null is not
        // reached for the types this adapter reports.
        if (viewType == TYPE_NORMAL) {
            View myView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_my_recommend, parent, false);
            RecyclerViewHolder recyclerViewHolder = new RecyclerViewHolder(myView);
            return recyclerViewHolder;
        } else if (viewType == TYPE_FOOTER) {
            View footerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_footer, parent, false);
            FooterViewHolder footerViewHolder = new FooterViewHolder(footerView);
            return footerViewHolder;
        }
        return null;
    }

    /**
     * Footer row whose text and loading layout onBindViewHolder shows or hides according to
     * footerState.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public TextView footerText;
        public LinearLayout footerLayout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            footerText = itemView.findViewById(R.id.footer_text);
            footerLayout = itemView.findViewById(R.id.footer_loading);
        }
    }


    /**
     * Post row. It is an inner class because its click listeners read the adapter's postList and
     * context through the enclosing instance.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_thumb)
        public ImageView thumbImageView;
        @BindView(R.id.iv_play_video2)
        public ImageView videImageView;
        @BindView(R.id.tv_video_time)
        public TextView videoTimeTextView;

        @BindView(R.id.tv_title)
        public TextView titleText;

        @BindView(R.id.tv_tag)
        public TextView tagText;

        @BindView(R.id.tv_time)
        public TextView timeText;
        @BindView(R.id.layout_content)
        public RelativeLayout contentLayout;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the listener setup below, which dereferences contentLayout
            // and thumbImageView.
            ButterKnife.bind(this, itemView);

            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check user token.
                    int position = getLayoutPosition();

                    // The token check is sent without waiting for its result and is handled by
                    // DefaultRequestCallback; the detail screen opens regardless of how that
                    // request turns out.
                    ApiClient.getSigned(context,
                            "https://cdn.app.example/api/v1/member/check_token",
                            new HashMap<>(),
                            new DefaultRequestCallback());

                    // The bound check keeps the footer position out, since it equals
                    // postList.size(). The post itself travels to PostDetailActivity as the
                    // "dataBean" extra.
                    if (postList != null && position < postList.size()) {
                        Intent intent = new Intent();
                        intent.putExtra("dataBean", postList.get(position));
                        intent.setClass(context, PostDetailActivity.class);
                        context.startActivity(intent);
                    }
                }
            });

            thumbImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getLayoutPosition();
                    boolean handled = false;

                    // A missing or stale position is ignored, so the lookup stays inside postList.
                    if (position < 0 || position >= postList.size()) {
                        return;
                    }
                    PostDataList.PostDataBean bean = postList.get(position);
                    Context ctx = context;
                    // Playback needs either an activation or a logged-in user; otherwise only the
                    // activation dialog appears and handled stays false.
                    if (ActivationChecker.checkActivation(ctx)
                            || UserInfoStore.getInstance(ctx).isLoggedIn()) {
                        handled = true;
                        // A video post becomes one MediaItem built from video_info.hd. Any other
                        // post becomes one MediaItem per entry of gallery.group, played from index
                        // 0.
                        if (bean.dataType.equals(PostDataList.PostDataBean.DataType.DataType_Video)) {
                            MediaItem mediaItem = MediaItem.create(0, 2,
                                    2, "", 2,
                                    bean.video_info.hd, 0, 0, 0,
                                    bean.title);
                            app.util.AppUtils.cacheSingleAndPlay(ctx, mediaItem);
                        } else {
                            final ArrayList<MediaItem> mediaItemList =
                                    new ArrayList<>();
                            int picCnt = bean.gallery.group.size();
                            // A group of 4 URLs yields 4 items in the same order; an empty group
                            // yields an empty list passed to cacheAndPlay.
                            for (int i = 0; i < picCnt; ++i) {
                                MediaItem mediaItem = MediaItem.create(0, 2,
                                        3, "", 2,
                                        bean.gallery.group.get(i), 0, 0,
                                        bean.title);
                                mediaItemList.add(mediaItem);
                            }
                            app.util.AppUtils.cacheAndPlay(ctx, mediaItemList, 0);
                        }
                    } else {
                            app.util.AppUtils.showActivateDialog(ctx, false);
                    }
                    // handled is set only in the activated or logged-in branch, so loadThread runs
                    // for the post's tid only on that path.
                    if (handled) {
                        AppUtils.loadThread(context, bean.tid);
                    }
                }
            });

        }
    }

}

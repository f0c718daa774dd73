/*
 * Shows a pull-to-refresh, load-more list of posts fetched page by page from a signed API call,
 * rendering each post as a gallery card or a video card. loadData drives paging: it sends the
 * stored offset cursor, replaces or appends to the shared posts list, then sets the load-more
 * footer to say whether more pages exist. The adapter also handles card actions, sending subscribe
 * and like requests and opening post details. Two property callbacks, added in onActivityCreated
 * and removed in onDestroyView, reload the feed when the current user changes and patch one card
 * when the current post changes.
 */
package com.galnetra.ddd.fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.bridge.PostDataActionListener;
import app.ui.callbacks.AttentionImageClickListener;
import app.ui.callbacks.AttentionIgnoreTouchListener;
import app.ui.callbacks.AttentionItemCommentListener;
import app.ui.callbacks.AttentionItemSubscribeListener;
import app.ui.callbacks.AttentionItemLikeListener;
import app.ui.callbacks.AttentionLoadMoreListener;
import app.ui.callbacks.AttentionLoadNewClickListener;
import app.ui.callbacks.AttentionPassiveTouchListener;
import app.ui.callbacks.AttentionRefreshListener;
import app.ui.callbacks.AttentionTagAdapter;
import app.ui.callbacks.AttentionTagClickListener;
import app.ui.callbacks.QuanAttentionSubscribeListener;
import app.ui.callbacks.QuanAttentionLikeListener;
import app.ui.callbacks.QuanAttentionMoreOpenListener;
import app.ui.callbacks.QuanAttentionCommentListener;
import app.ui.callbacks.QuanAttentionCoverOpenListener;
import app.ui.callbacks.QuanAttentionTagAdapter;
import app.ui.callbacks.QuanAttentionTagClickListener;
import app.helper.ApiClient;
import app.helper.AppUtils;
import app.helper.AppUtils2;
import app.view.CircleCropTransformation;

import com.galnetra.ddd.activity.PostDetailActivity;
import com.galnetra.ddd.bean.PostDataList;
import com.galnetra.ddd.viewmodel.PostDataBeanViewModel;
import com.galnetra.android3dplaylibrary.ui.view.CustomLeftImageRightTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.galnetra.ddd.R;

import org.json.JSONObject;

/**
 * The inflated root view is kept across view recreation, so the setup in onCreateView runs once
 * per fragment instance, while the observable callbacks are added in each onActivityCreated and
 * removed in each onDestroyView.
 */
public class QuanAttentionFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife in onCreateView and stay null until that bind runs,
     * so nothing that touches them may run earlier.
     */
    @BindView(R.id.quan_list_recycler)
    public SwipeRecyclerView recyclerView;
    @BindView(R.id.quan_list_refresh)
    public SwipeRefreshLayout refreshLayout;
    @BindView(R.id.quan_empty_view)
    public RelativeLayout emptyview;
    @BindView(R.id.quan_empty_reload)
    public Button emptyreload;

    /**
     * Selects how a fetched page is merged: Normal and New both reset the cursor and replace the
     * list, while More keeps the cursor and appends.
     */
    public enum LoadDataType {
        LOAD_DATA_TYPE_Normal,
        LOAD_DATA_TYPE_New,
        LOAD_DATA_TYPE_More
    }
    public AttentionAdapter adapter;
    /**
     * The same list instance is handed to AttentionAdapter. loadData and itemChangedCallback
     * therefore change what the adapter shows directly, and each change must be followed by a
     * notify call.
     */
    public ArrayList<PostDataList.PostDataBean> posts;
    public PostDataBeanViewModel viewModel;
    /**
     * Paging cursor sent as the offset parameter. An empty string asks for the first page, and
     * each successful response replaces it with the server's next value, which may be null or
     * empty when no page follows.
     */
    public String offset;


    /**
     * Each registration here is matched by a removal in onDestroyView. Without that pairing, the
     * static observable fields would keep calling into a fragment whose view is gone.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // AndroidViewModelFactory.create builds a new instance on every call, so this is a fresh
        // view model each time rather than one shared through a ViewModelStore.
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())
                .create(PostDataBeanViewModel.class);
        PostDataBeanViewModel.currentPost.addOnPropertyChangedCallback(itemChangedCallback);
        PostDataBeanViewModel.currentUser.addOnPropertyChangedCallback(refreshCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only the first time. Later calls reuse the same rootView
        // with its adapter, listeners, posts and offset, so the loaded feed survives when the
        // fragment's view is recreated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quan_dynamic, container, false);
            ButterKnife.bind(this, rootView);
            // The list must exist before the adapter is built below, because the adapter keeps
            // this exact instance.
            posts = new ArrayList<PostDataList.PostDataBean>();
            offset = "";
            // Start with the list visible; the empty view appears only after a failed request
            // finds no posts loaded.
            showEmptyView(false);
            emptyreload.setOnClickListener(new AttentionLoadNewClickListener(this));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            // Zero side padding and a 20-pixel gap below every card except the last.
            recyclerView.addItemDecoration(new SpacingDecoration(0, 20));
            refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
            refreshLayout.setOnRefreshListener(new AttentionRefreshListener(this));
            recyclerView.useDefaultLoadMore();
            // Load-more state is reported back to this recycler from loadData's callbacks through
            // loadMoreFinish or loadMoreError.
            recyclerView.setLoadMoreListener(new AttentionLoadMoreListener(this));
            adapter = new AttentionAdapter(posts);
            recyclerView.setAdapter(adapter);
        }
        // A view returned from onCreateView must not already have a parent, and a reused rootView
        // is still attached to the previous container. It is detached first; otherwise adding it
        // again throws IllegalStateException.
        ViewGroup parent = (ViewGroup)rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The callbacks are fields, so the exact objects added in onActivityCreated are the ones
        // removed here.
        PostDataBeanViewModel.currentPost.removeOnPropertyChangedCallback(itemChangedCallback);
        PostDataBeanViewModel.currentUser.removeOnPropertyChangedCallback(refreshCallback);
        super.onDestroyView();
    }

    /**
     * Spacing applies to vertical layouts only. Every item gets sideSpace on its left and right,
     * and bottomSpace below it except the last adapter item, so no gap trails the list. Horizontal
     * layouts receive no offsets.
     */
    public class SpacingDecoration extends RecyclerView.ItemDecoration {

        public int sideSpace;
        public int bottomSpace;

        public SpacingDecoration(int sideSpace, int bottomSpace) {
            this.sideSpace = sideSpace;
            this.bottomSpace = bottomSpace;
        }


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The cast assumes the LinearLayoutManager set in onCreateView; any other manager type
            // would throw ClassCastException.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            //区分横纵向
            if (layoutManager.getOrientation() == (LinearLayoutManager.VERTICAL)) {
                //设置宽带为右下左
                if (parent.getChildAdapterPosition(view) == layoutManager.getItemCount() - 1) {
                    // Compares the adapter position with the manager's item count. With 5 items,
                    // position 4 gets bottom 0 and positions 0 to 3 get bottomSpace, which is 20
                    // here. A view with no adapter position reports -1 and so gets bottomSpace.
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = bottomSpace;
                }
                outRect.right = sideSpace;
                outRect.left = sideSpace;
            }
        }

        /**
         * Draws nothing beyond the default, so the spacing shows the recycler's own background.
         */
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

    }


    /**
     * Issues one signed request for a page of posts and merges the result according to type.
     * Example: Normal or New sends offset "" and, on success, replaces posts with the page; More
     * sends the cursor saved from the previous response and appends. posts and the saved cursor
     * change only inside the callback.
     */
    public final void loadData(LoadDataType type) {
        HashMap<String, Object> params = new HashMap<>();
        // Only More keeps the saved cursor; every other type asks for the first page.
        this.offset = type == LoadDataType.LOAD_DATA_TYPE_More ? this.offset : "";
        params.put("offset", this.offset);
        ApiClient.getSigned(
                getActivity(),
                "https://cdn.forum.example/api/v1/thread/subscribe",
                params,
                new ApiClient.ResultCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        String jsonPost = (String) data;
                        // Any successful response hides the empty view, even one whose page is
                        // empty. That case is then shown through the load-more footer instead.
                        QuanAttentionFragment.this.showEmptyView(false);
                        PostDataList wrapper = PostDataList.parse(jsonPost);
                        // The next cursor is stored before merging, so a following More call
                        // continues from this page.
                        QuanAttentionFragment.this.offset = wrapper.next;
                        List<PostDataList.PostDataBean> currentPosts = wrapper.items;
                        switch (type) {
                            case LOAD_DATA_TYPE_Normal:
                            case LOAD_DATA_TYPE_New: {
                                // For every type, a null item list leaves posts untouched, so such
                                // a response neither clears nor extends the feed, although the
                                // cursor above is still updated.
                                if (currentPosts != null) {
                                    QuanAttentionFragment.this.posts.clear();
                                    QuanAttentionFragment.this.posts.addAll(currentPosts);
                                }
                                break;
                            }
                            case LOAD_DATA_TYPE_More: {
                                if (currentPosts != null) {
                                    QuanAttentionFragment.this.posts.addAll(currentPosts);
                                }
                                break;
                            }
                        }
                        // A full refresh is used because the list may have been replaced
                        // wholesale. The footer state is then chosen in this order: no posts at
                        // all, no further cursor, or more to load.
                        adapter.notifyDataSetChanged();
                        // Example: a first page with 10 items and next "abc" ends in
                        // loadMoreFinish(false, true). The same page with next "" or null shows
                        // the no-more text. A result that leaves posts empty shows the empty text
                        // whatever next holds.
                        if (posts.size() <= 0) {
                            recyclerView.loadMoreError(0, getResources().getString(R.string.loadmore_empty));
                        }
                        else if ("".equals(wrapper.next) || wrapper.next == null) {//结束更新加载
                            recyclerView.loadMoreError(0, getResources().getString(R.string.attention_nomore));
                        }
                        else {
                            recyclerView.loadMoreFinish(false, true);
                        }
                    }
                    @Override
                    public void onServerError(Object data) {
                        String jsonPost = (String) data;
                        // A server error does not change the list.
                        recyclerView.loadMoreFinish(true, false);
                    }

                    @Override
                    public void onError(Exception ex) {
                        // A transport failure ends the footer's loading state. The empty view
                        // replaces the list only when no posts are loaded, so pages shown earlier
                        // stay on screen.
                        recyclerView.loadMoreFinish(true, false);
                        ArrayList<PostDataList.PostDataBean> currentPosts = QuanAttentionFragment.this.posts;
                        // bNoData becomes true for either a null or an empty posts list.
                        boolean bNoData = false;
                        if (currentPosts == null) {
                            bNoData = true;
                        }
                        else {
                            if (currentPosts.size() <= 0) {
                                bNoData = true;
                            }
                        }
                        if (bNoData) {//无数据，显示提示
                            QuanAttentionFragment.this.showEmptyView(true);
                        }
                    }
                });
    }

    /**
     * Loading goes through loadData(LoadDataType); this override of the superclass's no-argument
     * loadData does nothing.
     */
    @Override
    public void loadData() {
    }

    /**
     * Adapter over the fragment's posts list that also implements the card actions. It passes
     * itself to each fully bound holder as its PostDataActionListener and sends the subscribe and
     * like requests.
     */
    public class AttentionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements PostDataActionListener {
        public ArrayList<PostDataList.PostDataBean> items;

        public AttentionAdapter(ArrayList<PostDataList.PostDataBean> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // A gallery of any size maps to 1 and video to 2.
            PostDataList.PostDataBean bean = this.items.get(position);
            // These numbers must match the cases in onCreateViewHolder: 1 builds a
            // GalleryViewHolder and 2 a VideoViewHolder. Any other data type stays 0.
            int viewType = 0;
            switch (bean.dataType) {
                case DataType_3Image:
                case DataType_4Image:
                    viewType = 1;
                    break;
                case DataType_Video:
                    viewType = 2;
                    break;
            }
            return viewType;
        }

        /**
         * RecyclerView calls the three-argument overload below, which does all the binding, so
         * this two-argument form is left empty.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            //nothing
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // The cast relies on onCreateViewHolder creating only BaseViewHolder subclasses.
            BaseViewHolder viewHolder = (BaseViewHolder) holder;
            final PostDataList.PostDataBean bean = this.items.get(position);
            // An empty payload list means a full bind. It sets a click handler that opens
            // PostDetailActivity with this post, the whole feed and isComment false, then calls
            // bind and setListener. A non-empty list comes from notifyItemChanged with a payload
            // and updates only the counters or the subscribe state.
            if (payloads.isEmpty()) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("dataBean", bean);
                        intent.putExtra("isComment", false);
                        intent.putExtra("dataBeans", (ArrayList<PostDataList.PostDataBean>) items);
                        intent.setClass(getActivity(), PostDetailActivity.class);
                        startActivity(intent);
                    }
                });
                viewHolder.bind(bean);
                viewHolder.setListener(this);
            }
            else {
                // Only the first payload is read, and it must be an Integer. Example:
                // itemChangedCallback notifies with 2, which lands on the like-and-comment branch
                // and leaves the subscribe button as bound; tag 4 refreshes all three, and unknown
                // tags change nothing. The bean is re-read from items, so a replaced entry
                // supplies the new values.
                int tag = (Integer) payloads.get(0);
                switch (tag) {
                    case 1: {//subscribed only
                        viewHolder.setSubscribed(bean.is_subscribed);
                        break;
                    }
                    case 2:
                    case 3: {//like & comment only
                        viewHolder.setLiked(bean.is_liked, bean.likes);
                        viewHolder.setCommentCount(bean.comments);
                        break;
                    }
                    case 4: {//All: subscribed, like & comment
                        viewHolder.setSubscribed(bean.is_subscribed);
                        viewHolder.setLiked(bean.is_liked, bean.likes);
                        viewHolder.setCommentCount(bean.comments);
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 1: {//图集
                    // Gallery cards always use the four-image layout, whether the post is
                    // DataType_3Image or DataType_4Image.
                    viewHolder = new GalleryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quan_dynamic_image_4, parent, false));
                    break;
                }
                case 2: {//视频
                    viewHolder = new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quan_dynamic_vieo, parent, false));
                    break;
                }
            }
            return viewHolder;
        }

        /**
         * Opens the post through AppUtils2.openPost with the whole feed and the tapped image's
         * index, then calls AppUtils.loadThread with the post's tid.
         */
        @Override
        public void onImageClick(PostDataList.PostDataBean bean, int positionAt) {
            AppUtils2.openPost(getActivity(), items, bean, positionAt);
            AppUtils.loadThread(getActivity(), bean.tid);
        }

        /**
         * Opens the detail screen with isComment true. Unlike the card click, this does not pass
         * the feed list as dataBeans.
         */
        @Override
        public void onCommentClick(PostDataList.PostDataBean bean) {
            Intent intent = new Intent();
            intent.putExtra("dataBean", bean);
            intent.putExtra("isComment", true);
            intent.setClass(getActivity(), PostDetailActivity.class);
            startActivity(intent);
        }

        /**
         * Same as onImageClick, except that it always starts at index 0.
         */
        @Override
        public void onOpenPost(PostDataList.PostDataBean bean) {
            AppUtils2.openPost(getActivity(), items, bean, 0);
            AppUtils.loadThread(getActivity(), bean.tid);
        }


        /**
         * Chooses the endpoint from the current state: a subscribed author is deleted and an
         * unsubscribed one added, keyed by the post's author_id. On success the flag is flipped,
         * the bean is handed to the view model and the first page is reloaded. For example, true
         * becomes false after the delete call. Failures leave the bean unchanged.
         */
        @Override
        public void onSubscribeClick(PostDataList.PostDataBean bean) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", bean.author_id);
            boolean isSubscribed = bean.is_subscribed;
            String urlPath = isSubscribed ? "https://cdn.forum.example/api/v1/home/subscribe/delete"
                    : "https://cdn.forum.example/api/v1/home/subscribe/add";
            ApiClient.getSigned(
                    getActivity(),
                    urlPath,
                    params,
                    new ApiClient.ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            String jsonLikeDo = (String)data;
                            // The flag changes only after the server accepts the request.
                            bean.is_subscribed = !bean.is_subscribed;
                            QuanAttentionFragment.this.viewModel.setCurrentPost(bean);
                            // A Normal load resets offset and replaces posts, so any pages added
                            // with More are dropped and the list returns to its first page.
                            QuanAttentionFragment.this.loadData(LoadDataType.LOAD_DATA_TYPE_Normal);
                        }
                        @Override
                        public void onServerError(Object data) {
                            String jsonLikeDo = (String)data;
                        }

                        @Override
                        public void onError(Exception ex) {
                        }
                    });
        }

        /**
         * Sends the tid to the like endpoint and takes the resulting state from the response
         * rather than toggling locally. A nonzero status means liked, and likes is the new count,
         * clamped at 0. Example: {"status":1,"likes":8} gives liked with 8;
         * {"status":0,"likes":-1} gives not liked with 0.
         */
        @Override
        public void onLikeClick(PostDataList.PostDataBean bean, ImageView likeIcon, TextView likeCount) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("tid", bean.tid);
            ApiClient.getSigned(
                    getActivity(),
                    "https://cdn.forum.example/api/v1/thread/like",
                    params,
                    new ApiClient.ResultCallback() {
                        @Override
                        public void onSuccess(Object data) {
                            String jsonLikeDo = (String)data;
                            try {
                                // Both fields are read before the bean is touched. A response
                                // missing either one throws into the catch below and leaves the
                                // bean as it was.
                                JSONObject likeObj = new JSONObject(jsonLikeDo);
                                int status = likeObj.getInt("status");
                                int likesNow = likeObj.getInt("likes");
                                bean.is_liked = (status != 0);
                                bean.likes = likesNow;
                                if (bean.likes < 0) {
                                    bean.likes = 0;
                                }
                                // The card views are not touched here; only the bean and the view
                                // model are updated.
                                QuanAttentionFragment.this.viewModel.setCurrentPost(bean);
                            }
                            catch (Exception ex) {

                            }
                        }

                        @Override
                        public void onServerError(Object data) {
                            String jsonLikeDo = (String)data;
                        }

                        @Override
                        public void onError(Exception ex) {

                        }
                    });
        }

        /**
         * Common shape of both card holders. The constructor calls findViews before the subclass
         * constructor body runs, so subclasses must fill every shared view field there. Their own
         * fields must stay without initializers, since an initializer would run after super() and
         * reset what findViews stored.
         */
        public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
            /**
             * Set by bind. setSubscribed, setLiked and setCommentCount write through to it, so
             * they may only be called after bind.
             */
            public PostDataList.PostDataBean bean;
            public ImageView avatar;
            public TextView authorView;
            public TextView timeView;
            public TextView titleView;
            public CustomLeftImageRightTextView subscribeButton;
            public TagFlowLayout tagLayout;
            /**
             * Backing list of the tag adapter. Each subclass creates it in its constructor after
             * findViews, and bind refills it in place so the adapter keeps the same list.
             */
            public List<String> tags;
            public TagAdapter<String> tagAdapter;
            public ImageView likeIcon;
            public RelativeLayout likeLayout;
            public TextView likeCountView;
            public RelativeLayout commentLayout;
            public TextView commentCountView;
            /**
             * Set during each full bind from onBindViewHolder.
             */
            public PostDataActionListener listener;

            public BaseViewHolder(@NonNull View itemView) {
                super(itemView);
                findViews();
            }
            public abstract void findViews();
            public abstract void bind(PostDataList.PostDataBean bean);
            public abstract void setListener(PostDataActionListener listener);
            public abstract void setSubscribed(boolean isSubscribed);
            public abstract void setLiked(boolean isLiked, int likeCount);
            public abstract void setCommentCount(int commentCount);
        }

        /**
         * Card for image posts: four thumbnails in a 16:9 area, plus avatar, author, time, title,
         * tags, subscribe, like and comment controls.
         */
        public class GalleryViewHolder extends BaseViewHolder {
            public ImageView thumbOne;
            public ImageView thumbTwo;
            public ImageView thumbThree;
            public ImageView thumbFour;
            public LinearLayout galleryLayout;
            public GalleryViewHolder(@NonNull View itemView) {
                super(itemView);
                // tags must be created before the tag adapter below, which receives this same
                // list.
                this.tags = new ArrayList<String>();
                this.subscribeButton.setIsSelect(false);
                this.subscribeButton.setOnClickListener(new AttentionItemSubscribeListener(this));
                this.thumbOne.setClickable(true);
                this.thumbTwo.setClickable(true);
                this.thumbThree.setClickable(true);
                this.thumbFour.setClickable(true);
                AttentionImageClickListener listener = new AttentionImageClickListener(this);
                this.thumbOne.setOnClickListener(listener);
                this.thumbTwo.setOnClickListener(listener);
                this.thumbThree.setOnClickListener(listener);
                this.thumbFour.setOnClickListener(listener);
                // Tag selection is limited to one tag at a time.
                this.tagLayout.setMaxSelectCount(1);
                this.tagAdapter = new AttentionTagAdapter(this, this.tags);
                this.tagLayout.setAdapter(this.tagAdapter);
                this.tagLayout.setOnTagClickListener(new AttentionTagClickListener(this));
                // Only likeLayout takes clicks for liking. The icon and the count are set
                // non-clickable and get their own touch listeners.
                this.likeLayout.setClickable(true);
                this.likeCountView.setClickable(false);
                this.likeCountView.setOnTouchListener(new AttentionIgnoreTouchListener(this));
                this.likeIcon.setClickable(false);
                this.likeIcon.setOnTouchListener(new AttentionPassiveTouchListener(this));
                AttentionItemLikeListener likeListener = new AttentionItemLikeListener(this);
                this.likeLayout.setOnClickListener(likeListener);
                this.commentLayout.setClickable(true);
                this.commentLayout.setOnClickListener(new AttentionItemCommentListener(this));
            }
            /**
             * The shared ids, such as quan_item_likecount and quan_item_layout_comment, must exist
             * in item_quan_dynamic_image_4. A missing id leaves its field null, and the
             * constructor then fails on first use.
             */
            @Override
            public void findViews() {
                this.avatar = itemView.findViewById(R.id.gallery_view_item_img_avatar);
                this.authorView = itemView.findViewById(R.id.gallery_view_item_txt_author);
                this.timeView = itemView.findViewById(R.id.gallery_view_item_txt_time);
                this.titleView = itemView.findViewById(R.id.gallery_view_item_txt_title);
                this.subscribeButton = itemView.findViewById(R.id.gallery_view_item_img_follow);
                this.tagLayout = itemView.findViewById(R.id.gallery_view_item_tag_layout);
                this.likeIcon = itemView.findViewById(R.id.quan_item_likecount);
                this.likeLayout = itemView.findViewById(R.id.quan_item_layout_like_because);
                this.likeCountView = itemView.findViewById(R.id.gallery_view_item_txt_like_count);
                this.commentLayout = itemView.findViewById(R.id.quan_item_layout_comment);
                this.commentCountView = itemView.findViewById(R.id.gallery_view_item_txt_comment_count);
                this.thumbOne = itemView.findViewById(R.id.gallery_view_item_img_photo_one);
                this.thumbTwo = itemView.findViewById(R.id.gallery_view_item_img_photo_two);
                this.thumbThree = itemView.findViewById(R.id.gallery_view_item_img_photo_three);
                this.thumbFour = itemView.findViewById(R.id.gallery_view_item_img_photo_four);
                this.galleryLayout = itemView.findViewById(R.id.gallery_view_item_layout);
            }

            /**
             * Fills every view from the bean. It runs on each full bind, including when a recycled
             * holder shows another post.
             */
            @Override
            public void bind(PostDataList.PostDataBean bean) {
                this.bean = bean;
                // The height depends on the measured width, so it is set in a global layout
                // listener that removes itself after its first pass. Example: a width of 1080
                // pixels gives 1080 * 9 / 16 = 607 after integer division.
                this.galleryLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) galleryLayout.getLayoutParams();
                        //16:9
                        lp.height = galleryLayout.getWidth() * 9 / 16;
                        galleryLayout.setLayoutParams(lp);
                        galleryLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                // The avatar URL comes from QuanDynamicFragment.getAvatarUrl with size "small" and
                // the author's id. The options finally applied are those from
                // RequestOptions.bitmapTransform with a CircleCropTransformation built from 1.0F
                // and the stroke color.
                String avatarSmallURL = QuanDynamicFragment.getAvatarUrl(getActivity(), "small", bean.author_id);
                RequestBuilder<Drawable> imageRequest = Glide.with(getActivity()).load(avatarSmallURL);
                RequestOptions options = new RequestOptions()
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false);
                CircleCropTransformation circleCropTransformation = new CircleCropTransformation(1.0F,
                        getResources().getColor(R.color.d_stroke_color));
                options = RequestOptions.bitmapTransform(circleCropTransformation);
                imageRequest.apply(options).into(this.avatar);
                this.authorView.setText(bean.author);
                this.timeView.setText(bean.uptime);
                this.titleView.setText(bean.title);
                this.setSubscribed(bean.is_subscribed);
                // The list is cleared and refilled in place, then notifyDataChanged runs, so a
                // recycled holder does not keep the previous post's tags.
                this.tags.clear();
                this.tags.addAll(bean.tags);
                this.tagAdapter.notifyDataChanged();
                // These setters write their values back into the bean they read from, so here they
                // only update the views.
                this.setLiked(this.bean.is_liked, this.bean.likes);
                this.setCommentCount(this.bean.comments);
                // Thumbnails load through Glide.with(getView()), which ties each request to the
                // fragment's view rather than the activity, and they cache the decoded resource on
                // disk.
                options = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .skipMemoryCache(false);
                // Up to four thumbnails; a slot without one loads nothing.
                Glide.with(getView()).load(bean.gallery.thumbAt(0)).apply(options).into(this.thumbOne);
                options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false);
                Glide.with(getView()).load(bean.gallery.thumbAt(1)).apply(options).into(this.thumbTwo);
                options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false);
                Glide.with(getView()).load(bean.gallery.thumbAt(2)).apply(options).into(this.thumbThree);
                options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false);
                Glide.with(getView()).load(bean.gallery.thumbAt(3)).apply(options).into(this.thumbFour);
            }

            /**
             * Keeps the adapter given during a full bind.
             */
            @Override
            public void setListener(PostDataActionListener listener) {
                this.listener = listener;
            }

            /**
             * Also writes the state into the bound bean, so the button's selection, its background
             * and the bean agree: a blue background when subscribed, the plain one otherwise.
             */
            @Override
            public void setSubscribed(boolean isSubscribed) {
                this.bean.is_subscribed = isSubscribed;
                this.subscribeButton.setIsSelect(isSubscribed);
                if (isSubscribed) {
                    this.subscribeButton.setBackgroundResource(R.drawable.bg_subscribe_item_blue);
                }
                else {
                    this.subscribeButton.setBackgroundResource(R.drawable.bg_subscribe_item);
                }
            }

            /**
             * Writes both values into the bean, then shows the count as decimal text along with
             * the on or off icon and the liked or unliked text color. Example: setLiked(true, 12)
             * shows "12" with the liked icon and color.
             */
            @Override
            public void setLiked(boolean isLiked, int likeCount) {
                this.bean.is_liked = isLiked;
                this.bean.likes = likeCount;
                likeCountView.setText(new StringBuilder("").append(this.bean.likes).toString());
                likeIcon.setImageResource(
                        this.bean.is_liked ?
                                R.mipmap.d_like_on :
                                R.mipmap.d_like_off
                );
                likeCountView.setTextColor(getResources().getColor(
                        !this.bean.is_liked ?
                                R.color.d_unliked_color :
                                R.color.d_liked_color
                ));
            }

            /**
             * Stores the count in the bean and shows it as decimal text; for example, 0 shows "0".
             */
            @Override
            public void setCommentCount(int commentCount) {
                this.bean.comments = commentCount;
                this.commentCountView.setText(new StringBuilder("").append(this.bean.comments).toString());
            }
        }
        /**
         * Card for video posts: a 16:9 cover image with a duration label and a more button. It has
         * the same header, tag, subscribe, like and comment controls as the gallery card, but
         * wired to the QuanAttention listener classes.
         */
        public class VideoViewHolder extends BaseViewHolder {
            public RelativeLayout coverLayout;
            public ImageView coverImage;
            public ImageView moreButton;
            public TextView durationView;
            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
                // As in the gallery card, tags must exist before its tag adapter is built.
                this.tags = new ArrayList<String>();
                this.subscribeButton.setIsSelect(false);
                this.subscribeButton.setOnClickListener(new QuanAttentionSubscribeListener(this));
                this.moreButton.setClickable(true);
                this.moreButton.setOnClickListener(new QuanAttentionMoreOpenListener(this));
                this.coverImage.setClickable(true);
                this.coverImage.setOnClickListener(new QuanAttentionCoverOpenListener(this));
                this.tagLayout.setMaxSelectCount(1);
                this.tagAdapter = new QuanAttentionTagAdapter(this, this.tags);
                this.tagLayout.setAdapter(this.tagAdapter);
                this.tagLayout.setOnTagClickListener(new QuanAttentionTagClickListener(this));
                // No touch listeners are set on the like icon or the count in this holder; only
                // likeLayout gets a click listener.
                this.commentLayout.setClickable(true);
                this.commentLayout.setOnClickListener(new QuanAttentionCommentListener(this));
                this.likeLayout.setClickable(true);
                this.likeLayout.setOnClickListener(new QuanAttentionLikeListener(this));
            }
            @Override
            public void findViews() {
                // Header, title and follow views use ids from the video layout. The like and
                // comment ids are the same ones the gallery layout uses.
                this.avatar = itemView.findViewById(R.id.img_header);
                this.authorView = itemView.findViewById(R.id.txt_name);
                this.timeView = itemView.findViewById(R.id.txt_time);
                this.titleView = itemView.findViewById(R.id.txt_title);
                this.subscribeButton = itemView.findViewById(R.id.img_follow);
                this.tagLayout = itemView.findViewById(R.id.tag_layout);
                this.likeIcon = itemView.findViewById(R.id.quan_item_likecount);
                this.likeLayout = itemView.findViewById(R.id.quan_item_layout_like_because);
                this.likeCountView = itemView.findViewById(R.id.gallery_view_item_txt_like_count);
                this.commentLayout = itemView.findViewById(R.id.quan_item_layout_comment);
                this.commentCountView = itemView.findViewById(R.id.gallery_view_item_txt_comment_count);
                this.moreButton = itemView.findViewById(R.id.img_more);
                this.coverImage = itemView.findViewById(R.id.img_cover);
                this.durationView = itemView.findViewById(R.id.txt_duration);
                this.coverLayout = itemView.findViewById(R.id.videoView);
            }

            /**
             * Uses the same header, tag and counter binding as the gallery card, plus the duration
             * text from AppUtils2.formatDuration of video_info.length and the cover image.
             */
            @Override
            public void bind(PostDataList.PostDataBean bean) {
                this.bean = bean;
                String avatarSmallURL = QuanDynamicFragment.getAvatarUrl(getActivity(), "small", bean.author_id);
                RequestBuilder<Drawable> imageRequest = Glide.with(getActivity()).load(avatarSmallURL);
                RequestOptions options = new RequestOptions()
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false);
                CircleCropTransformation circleCropTransformation = new CircleCropTransformation(1.0F,
                        getResources().getColor(R.color.d_stroke_color));
                options = RequestOptions.bitmapTransform(circleCropTransformation);
                imageRequest.apply(options).into(this.avatar);
                this.authorView.setText(bean.author);
                this.timeView.setText(bean.uptime);
                this.titleView.setText(bean.title);
                this.setSubscribed(bean.is_subscribed);
                this.tags.clear();
                this.tags.addAll(bean.tags);
                this.tagAdapter.notifyDataChanged();
                this.setLiked(this.bean.is_liked, this.bean.likes);
                this.setCommentCount(this.bean.comments);
                this.durationView.setText(AppUtils2.formatDuration(bean.video_info.length));
                options = new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .skipMemoryCache(false);
                // Like the gallery thumbnails, the cover loads through the fragment's view, with
                // the decoded resource cached on disk.
                Glide.with(QuanAttentionFragment.this.getView()).load(bean.cover).apply(options).into(this.coverImage);
                // Applies the same one-shot 16:9 sizing to coverLayout; a width of 720 gives 720 *
                // 9 / 16 = 405.
                this.coverLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverLayout.getLayoutParams();
                        //16:9
                        lp.height = coverLayout.getWidth() * 9 / 16;
                        coverLayout.setLayoutParams(lp);
                        coverLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

            /**
             * Keeps the adapter given during a full bind.
             */
            @Override
            public void setListener(PostDataActionListener listener) {
                this.listener = listener;
            }

            /**
             * Same write-through as the gallery card: the bean flag, the selected state, and a
             * blue or plain background.
             */
            @Override
            public void setSubscribed(boolean isSubscribed) {
                this.bean.is_subscribed = isSubscribed;
                this.subscribeButton.setIsSelect(isSubscribed);
                if (isSubscribed) {
                    this.subscribeButton.setBackgroundResource(R.drawable.bg_subscribe_item_blue);
                }
                else {
                    this.subscribeButton.setBackgroundResource(R.drawable.bg_subscribe_item);
                }
            }

            /**
             * Behaves like the gallery card's setLiked; for example, setLiked(false, 0) shows "0"
             * with the off icon and the unliked color.
             */
            @Override
            public void setLiked(boolean isLiked, int likeCount) {
                this.bean.is_liked = isLiked;
                this.bean.likes = likeCount;
                likeCountView.setText(new StringBuilder("").append(this.bean.likes).toString());
                likeIcon.setImageResource(
                        this.bean.is_liked ?
                                R.mipmap.d_like_on :
                                R.mipmap.d_like_off
                );
                likeCountView.setTextColor(getResources().getColor(
                        !this.bean.is_liked ?
                                R.color.d_unliked_color :
                                R.color.d_liked_color
                ));
            }

            /**
             * Keeps the bean's comment count in step with the text shown.
             */
            @Override
            public void setCommentCount(int commentCount) {
                this.bean.comments = commentCount;
                this.commentCountView.setText(new StringBuilder("").append(this.bean.comments).toString());
            }
        }

    }


    /**
     * Switches between the empty view and the list. Showing the empty view makes the list
     * INVISIBLE, so it keeps its layout space, and brings the empty view to the front. Hiding it
     * sets the empty view GONE and makes the list visible again.
     */
    public final void showEmptyView(boolean bVisible) {
        if (bVisible) {
            emptyview.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
            emptyview.bringToFront();
        }
        else {
            emptyview.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reloads the first page when the current user changes. It ignores senders other than
     * ObservableField and returns while the fragment is not added, because loadData needs the
     * activity and resources, and getResources throws IllegalStateException on a detached
     * fragment.
     */
    public Observable.OnPropertyChangedCallback refreshCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (!(sender instanceof ObservableField)) {
                return;
            }
            if(!QuanAttentionFragment.this.isAdded()) {
                return;
            }
            loadData(LoadDataType.LOAD_DATA_TYPE_Normal);
        }
    };
    /**
     * Patches one card when the current post changes. It finds the loaded post with the same tid,
     * replaces that entry with the incoming bean and notifies the item with payload 2, which
     * rebinds only the like and comment counts. Example: an update with tid "42" and likes 8
     * replaces the entry with tid "42", and its card then shows 8 without reloading the feed.
     */
    public Observable.OnPropertyChangedCallback itemChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (!(sender instanceof ObservableField)) {
                return;
            }
            if(!QuanAttentionFragment.this.isAdded()) {
                return;
            }
            ObservableField<PostDataList.PostDataBean> oField = (ObservableField<PostDataList.PostDataBean>)sender;
            PostDataList.PostDataBean bean = oField.get();
            String tid = bean.tid;
            ArrayList<PostDataList.PostDataBean> items = QuanAttentionFragment.this.posts;
            // With no posts loaded, nothing is done.
            if (items != null && items.size() > 0) {
                PostDataList.PostDataBean postInItems = null;
                // The loop keeps scanning after a match, so if several entries share the tid, the
                // last match is the one replaced.
                for (PostDataList.PostDataBean data : items) {
                    if (data.tid.equals(tid)) {
                        postInItems = data;
                    }
                }
                if (postInItems != null) {
                    int index = items.indexOf(postInItems);
                    items.set(index, bean);
                    adapter.notifyItemChanged(index, 2);
                }
            }
        }
    };
}

/*
 * Shows a paged, pull-to-refresh feed of community posts: every post when the "tagid" argument is
 * -1, or one tag's posts otherwise. onCreateView builds the list once and calls loadData. loadData
 * fetches a page through a "next" cursor kept in pageOffset and fills the posts list, which
 * PostAdapter draws as a gallery row or a single-cover row. Row actions call the API and pass the
 * changed post to PostDataBeanViewModel. Its static observable fields then call postBeanCallback
 * and userFansCallback, which patch the matching rows with partial-update payloads. Both callbacks
 * are registered while the view is built and removed in onDestroy.
 */
package com.galnetra.ddd.fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableField;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;


import app.ui.callbacks.DynamicItemLikeListener;
import app.ui.callbacks.DynamicItemCommentListener;
import app.ui.callbacks.DynamicTagSubscribeListener;
import app.ui.callbacks.DynamicTagSecondThumbListener;
import app.ui.callbacks.DynamicTagFirstThumbListener;
import app.ui.callbacks.DynamicTagAdapter;
import app.ui.callbacks.DynamicTagSelectListener;
import app.ui.callbacks.DynamicTagCommentListener;
import app.ui.callbacks.DynamicTagLikeListener;
import app.ui.callbacks.QuanDynamicLoadMoreListener;
import app.ui.callbacks.QuanDynamicRefreshListener;
import app.ui.callbacks.QuanDynamicSubscribeListener;
import app.ui.callbacks.QuanDynamicImageClickListener;
import app.ui.callbacks.QuanDynamicTagAdapter;
import app.ui.callbacks.QuanDynamicTagClickListener;
import app.ui.callbacks.DynamicFragmentTouchListener;
import app.ui.callbacks.DynamicFragmentTouchListenerAlt;
import app.bridge.PostDataActionListener;
import app.helper.AppUtils;
import app.helper.AppUtils2;
import app.helper.ApiClient;
import app.view.CircleCropTransformation;

import com.galnetra.ddd.activity.PostDetailActivity;
import com.galnetra.ddd.bean.PostDataList;
import com.galnetra.ddd.bean.UserFans;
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
 * The fragment owns the list state (posts, pageOffset) and the network calls, and its inner
 * adapter turns that state into rows. The inner classes are non-static, so they use the fragment's
 * fields and methods directly, such as getActivity(), getView(), viewModel and startActivity.
 */
public class QuanDynamicFragment extends Fragment {

    /**
     * The same list object is passed to PostAdapter as its items, so any change made here is what
     * the adapter draws once it is notified. Create it only once, in onCreateView; a new list
     * would split it from the adapter.
     */
    public ArrayList<PostDataList.PostDataBean> posts;
    public PostDataBeanViewModel viewModel;

    public View rootView;
    public Unbinder unbinder;

    /**
     * Paging cursor for the next "More" request. It is empty for a first page and is replaced by
     * the server's "next" value after each successful load.
     */
    public String pageOffset;

    @BindView(R.id.emptyview)
    public RelativeLayout emptyview;

    @BindView(R.id.list_review)
    public SwipeRecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * Built once, around posts; the observable callbacks send it partial-update payloads (1 for
     * subscribe state, 2 or 3 for likes and comments, 4 for everything).
     */
    public PostAdapter adapter;

    /**
     * Chosen in onCreate from tagId; it picks the endpoint and whether a "tagid" parameter is
     * sent.
     */
    public InitType initType;
    public int tagId;

    public enum InitType { INIT_TYPE_ALL, INIT_TYPE_TAG }
    /**
     * Normal and New both replace the list in onSuccess; only More keeps the cursor and appends.
     */
    public enum LoadType { LOAD_DATA_TYPE_Normal, LOAD_DATA_TYPE_New, LOAD_DATA_TYPE_More }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getInt returns 0 when the key is absent, so a missing "tagid" gives tag mode with
        // tag 0, not the all-posts feed.
        tagId = getArguments().getInt("tagid");
        // -1 is the marker for the unfiltered feed; any other value, including 0, filters by tag.
        if (tagId == -1) {
            initType = InitType.INIT_TYPE_ALL;
        } else {
            initType = InitType.INIT_TYPE_TAG;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in rootView, so when the fragment's view is rebuilt (for
        // example on return from the back stack), binding, list setup and callback registration
        // are skipped. This makes each add of the callbacks pair with exactly one remove in
        // onDestroy.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_quan_dynamic, container, false);
            unbinder = ButterKnife.bind(this, rootView);

            posts = new ArrayList<>();
            // An empty cursor means a request starts from the first page.
            pageOffset = "";

            // The list is shown and the empty view hidden until a failed load with no posts shows
            // the empty view.
            showEmptyView(false);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            // Gives a 20 px gap under every row except the last, with no side insets (see
            // SpaceItemDecoration).
            recyclerView.addItemDecoration(new SpaceItemDecoration(0, 20));

            // The listener gets the fragment itself, so a load-more request comes back into this
            // fragment's state.
            QuanDynamicLoadMoreListener loadMoreListener = new QuanDynamicLoadMoreListener(this);
            recyclerView.useDefaultLoadMore();
            recyclerView.setLoadMoreListener(loadMoreListener);

            refreshLayout.setColorSchemeColors(getActivity().getResources().getColor(R.color.colorPrimary));
            refreshLayout.setOnRefreshListener(new QuanDynamicRefreshListener(this));

            adapter = new PostAdapter(posts);
            recyclerView.setAdapter(adapter);

            // The factory's create() builds a new view model instance and does not take it from a
            // ViewModelStore. The instance is only used to push updated posts; the change events
            // come from the static fields below.
            viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication())
                    .create(PostDataBeanViewModel.class);
            // These observables are static, so they outlive this fragment. The matching removals
            // in onDestroy keep them from holding on to a destroyed fragment.
            PostDataBeanViewModel.currentPost.addOnPropertyChangedCallback(postBeanCallback);
            PostDataBeanViewModel.currentUser.addOnPropertyChangedCallback(userFansCallback);
        }

        // A View can have only one parent, and the fragment manager adds the returned view to its
        // container. A cached rootView still attached to an old container must be detached first,
        // or adding it throws IllegalStateException.
        ViewGroup v = (ViewGroup)rootView.getParent();
        if (v != null) {
            v.removeView(rootView);
        }
        // Runs on every onCreateView, not just the first, so each new view reloads the first page.
        loadData(LoadType.LOAD_DATA_TYPE_Normal);

        return rootView;
    }

    @Override
    public void onDestroy() {
        // ButterKnife's unbind clears the @BindView fields to null. The async callbacks in
        // loadData test recyclerView for null to ignore responses that arrive after this.
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Pairs with the registrations in onCreateView; without it the static observables would
        // keep calling into this fragment and its adapter.
        PostDataBeanViewModel.currentPost.removeOnPropertyChangedCallback(postBeanCallback);
        PostDataBeanViewModel.currentUser.removeOnPropertyChangedCallback(userFansCallback);

        super.onDestroy();
    }

    /**
     * Runs when PostDataBeanViewModel.currentPost changes. It swaps the changed post into the list
     * and copies its subscribe state onto other posts by the same author. Example: the author of
     * rows 0 and 3 becomes subscribed in row 0, and row 3 still shows false. Row 0 is replaced and
     * refreshed with payload 4, and row 3 gets is_subscribed = true and is refreshed with payload
     * 1.
     */
    public Observable.OnPropertyChangedCallback postBeanCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            int tagid = tagId;
            if (sender instanceof ObservableField) {
                // Events can arrive while the fragment is detached, because the observable is
                // static; touching the adapter or resources then is skipped.
                if (!isAdded()) {
                    return;
                }
                ObservableField observableField = (ObservableField) sender;
                PostDataList.PostDataBean post = (PostDataList.PostDataBean) observableField.get();
                String tid = post.tid;
                if (posts != null && posts.size() > 0) {
                    PostDataList.PostDataBean foundBean = null;
                    ArrayList<PostDataList.PostDataBean> subscribedBeans = new ArrayList<>();
                    // One pass finds the row with the same tid (the last match wins if tids
                    // repeat) and collects same-author rows whose subscribe flag differs from the
                    // new post.
                    for (PostDataList.PostDataBean item : posts) {
                        if (item.tid.equals(tid)) {
                            foundBean = item;
                        }
                        if (item.author_id.equals(post.author_id) && item.is_subscribed != post.is_subscribed) {
                            subscribedBeans.add(item);
                        }
                    }

                    // The list entry is replaced with the incoming object, so later edits to that
                    // object show up in this row.
                    if (foundBean != null) {
                        int position = posts.indexOf(foundBean);
                        posts.set(position, post);
                        adapter.notifyItemChanged(position, 4);
                    }
                    // Payload 1 makes onBindViewHolder refresh only the subscribe indicator, not
                    // the whole row.
                    if (subscribedBeans.size() > 0) {
                        for (PostDataList.PostDataBean subscribedBean: subscribedBeans) {
                            int position = posts.indexOf(subscribedBean);
                            subscribedBean.is_subscribed = post.is_subscribed;
                            adapter.notifyItemChanged(position, 1);
                        }
                    }
                }
            }
        }
    };

    /**
     * Runs when PostDataBeanViewModel.currentUser changes. It rewrites the subscribe flag of every
     * listed post whose author_id equals the UserFans uid, then refreshes each of those rows with
     * payload 1.
     */
    public Observable.OnPropertyChangedCallback userFansCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            int tagid = tagId;
            if (sender instanceof ObservableField) {
                if (!isAdded()) {
                    return;
                }
                ObservableField observableField = (ObservableField) sender;
                UserFans fans = (UserFans) observableField.get();
                String uid = fans.getUid();
                if (posts != null && posts.size() > 0) {
                    ArrayList<PostDataList.PostDataBean> subscribedBeans = new ArrayList<>();
                    for (PostDataList.PostDataBean item : posts) {
                        if (item.author_id.equals(uid)) {
                            subscribedBeans.add(item);
                        }
                    }
                    if (subscribedBeans.size() > 0) {
                        for (PostDataList.PostDataBean subscribedBean: subscribedBeans) {
                            int position = posts.indexOf(subscribedBean);
                            // Each matching post gets the negation of the UserFans flag. For
                            // example, isIs_subscribed() returning true sets is_subscribed to
                            // false on all of that author's rows.
                            subscribedBean.is_subscribed = !fans.isIs_subscribed();
                            adapter.notifyItemChanged(position, 1);
                        }
                    }
                }
            }
        }
    };

    /**
     * Adds spacing around list rows for a vertical LinearLayoutManager; no other orientation gets
     * offsets. The casts require the RecyclerView to use a LinearLayoutManager.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public int horizontalSpacing;
        public int bottomSpacing;

        public SpaceItemDecoration(int horizontalSpacing, int bottomSpacing) {
            super();
            this.horizontalSpacing = horizontalSpacing;
            this.bottomSpacing = bottomSpacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();
            if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                int pos = parent.getChildAdapterPosition(view);
                // The last adapter position gets no bottom gap, so the list ends flush. Example:
                // with 5 items and bottomSpacing 20, positions 0 to 3 get 20 px and position 4
                // gets 0.
                if (pos == layoutManager.getItemCount() - 1) {
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = bottomSpacing;
                }
                outRect.left = horizontalSpacing;
                outRect.right = horizontalSpacing;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }

    /**
     * Switches between the empty placeholder and the list. The list is set INVISIBLE rather than
     * GONE, so it keeps its space in the layout while hidden.
     */
    public final void showEmptyView(boolean isEmpty) {
        if (isEmpty) {
            emptyview.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);

            // Draws the placeholder above its siblings so the list cannot cover it.
            emptyview.bringToFront();
        } else {
            emptyview.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests one page and merges it into posts. The cursor is used only for More; any other type
     * starts over from the first page. The response callbacks decide the list's loading and
     * end-of-data state.
     */
    public final void loadData(LoadType loadDataType) {
        String loadDataTypeDebug = loadDataType.toString();

        String offset = "";
        String url;
        HashMap<String, Object> params = new HashMap<>();
        // Normal and New reset pageOffset to "", so a pull-to-refresh discards the old cursor
        // before the request is sent.
        offset = (loadDataType == LoadType.LOAD_DATA_TYPE_More) ? pageOffset : "";
        pageOffset = offset;
        params.put("offset", offset);
        // The tag feed sends tagid and uses the tags endpoint; the all-posts feed sends only the
        // offset.
        if (initType == InitType.INIT_TYPE_TAG) {
            params.put("tagid", tagId);
        }
        url = initType == InitType.INIT_TYPE_TAG? "https://cdn.community.example/api/v1/thread/tags"
                : "https://cdn.community.example/api/v1/thread/index";

        String finalUrl = url;
        // The request is asynchronous. The callbacks can run after the view is unbound, so each
        // checks recyclerView before touching the UI.
        ApiClient.getSigned(getActivity(), finalUrl, params, new ApiClient.ResultCallback() {
            @Override
            public void onServerError(Object result) {
                String res = (String)result;
                if (recyclerView != null) {
                    // A server error only ends the list's loading state. The list content comes
                    // from onSuccess alone.
                    recyclerView.loadMoreFinish(true, false);
                }
            }

            @Override
            public void onSuccess(Object result) {
                String res = (String)result;

                // A null recyclerView means onDestroy has already unbound the views, so the
                // response is dropped.
                if (recyclerView == null) {
                    return;
                }
                showEmptyView(false);

                if (isRemoving()) {
                    return;
                }
                if (recyclerView == null) {
                    return;
                }

                // The cursor from this page replaces pageOffset before the items are merged, so
                // the next More request continues after these items.
                PostDataList bean = PostDataList.parse(res);

                pageOffset = bean.next;

                List<PostDataList.PostDataBean> items = bean.items;

                // Normal and New replace the list contents and More appends. A null items array
                // leaves the list unchanged in both cases.
                switch (loadDataType) {
                    case LOAD_DATA_TYPE_New:
                    case LOAD_DATA_TYPE_Normal:
                        if (items != null) {
                            posts.clear();
                            posts.addAll(items);
                        }
                        break;
                    case LOAD_DATA_TYPE_More:
                        if (items != null) {
                            posts.addAll(items);
                        }
                }

                // A full refresh is needed, because a replace can change every position and an
                // append adds rows at the end.
                adapter.notifyDataSetChanged();
                // Sets the footer state: an empty list shows the no-data text, a missing or empty
                // cursor shows the all-loaded text, and otherwise more pages are allowed.
                if (posts.size() <= 0) {
                    recyclerView.loadMoreError(0, getResources().getString(R.string.no_data));
                } else if ("".equals(bean.next) || bean.next == null) {
                    recyclerView.loadMoreError(0, getResources().getString(R.string.done_all_loaded));
                } else {
                    recyclerView.loadMoreFinish(false, true);
                }
            }

            @Override
            public void onError(Exception e) {
                // The empty placeholder shows only when nothing has been loaded yet; rows already
                // on screen stay visible after a failed refresh or load-more.
                if (recyclerView != null && (posts == null || posts.size() <= 0)) {
                    showEmptyView(true);
                }
                if (recyclerView != null) {
                    recyclerView.loadMoreFinish(true, false);
                }
            }
        });
    }

    /**
     * Binds posts to rows and handles the row actions through PostDataActionListener. Row clicks
     * open PostDetailActivity, while subscribe and like calls hit the API and pass the changed
     * post to the view model, which then flows back through the fragment's callbacks.
     */
    public class PostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PostDataActionListener {
        public ArrayList<PostDataList.PostDataBean> items;
        public PostAdapter(ArrayList<PostDataList.PostDataBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 1 inflates the gallery layout and type 2 the single-cover layout; each
            // comes from getItemViewType.
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case 1:
                    View itemView1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_gallerys_post_layout, parent, false);
                    viewHolder = new GalleryViewHolder(itemView1);
                    break;
                case 2:
                    View itemView2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cover_single_post_layout, parent, false);
                    viewHolder = new SingleCoverViewHolder(itemView2);
                    break;
            }

            return viewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            PostDataList.PostDataBean post = items.get(position);
            // The view type follows dataType.ordinal(): ordinals 0 and 1 (galleries) map to type 1
            // and ordinal 2 maps to type 2.
            switch (post.dataType.ordinal()) {
                case 0:
                case 1:
                    return 1;
                case 2:
                    return 2;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) { }

        /**
         * An empty payload list means a full bind. A non-empty list is a partial refresh from the
         * observable callbacks: only the first payload is read, as an Integer selecting which
         * parts to redraw.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            BasePostViewHolder basePostViewHolder = (BasePostViewHolder)holder;
            PostDataList.PostDataBean dataBean = items.get(position);
            // check payloads to refresh
            if (payloads.isEmpty()) {
                // A row click opens the detail screen with isComment false, passing both this post
                // and the whole items list.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostDataList.PostDataBean dataBean = items.get(position);
                        Intent intent = new Intent();
                        intent.putExtra("dataBean", dataBean);
                        intent.putExtra("isComment", false);
                        intent.putExtra("dataBeans", items);
                        intent.setClass(getActivity(), PostDetailActivity.class);
                        startActivity(intent);
                    }
                });

                // bind() runs before setListener(), so the holder's listener may still be null
                // during bind.
                basePostViewHolder.bind(dataBean);
                basePostViewHolder.setListener(this);
            } else {
                Integer whichOne = (Integer)payloads.get(0);
                switch (whichOne) {
                    // 1 refreshes only the subscribe indicator; 2 and 3 redraw the like state and
                    // comment count; 4 also re-applies favorite state. Each setter writes back
                    // into the post bean as well as the view.
                    case 1:
                        basePostViewHolder.setSubscribed(dataBean.is_subscribed);
                        break;
                    case 2:
                    case 3:
                        basePostViewHolder.setLiked(dataBean.is_liked, dataBean.likes);
                        basePostViewHolder.setComments(dataBean.comments);
                        break;
                    case 4:
                        basePostViewHolder.setSubscribed(dataBean.is_subscribed);
                        basePostViewHolder.setLiked(dataBean.is_liked, dataBean.likes);
                        basePostViewHolder.setComments(dataBean.comments);
                        basePostViewHolder.setFavorite(dataBean.is_favorite);
                        break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Row for gallery posts: four thumbnails in a 16:9 container, plus the shared header, tag
         * and like/comment views.
         */
        public class GalleryViewHolder extends BasePostViewHolder {
            public LinearLayout galleryContainer;
            public ImageView firstThumb, secondThumb, thirdThumb, fourthThumb;

            public GalleryViewHolder(@NonNull View itemView) {
                // The base constructor has already called findViews(), so subscribeView,
                // tagLayout, likeLayout and the other base views are set when this body runs.
                super(itemView);

                firstThumb = itemView.findViewById(R.id.post_gal_thumb_first);
                secondThumb = itemView.findViewById(R.id.post_gal_thumb_second);
                thirdThumb = itemView.findViewById(R.id.post_gal_thumb_third);
                fourthThumb = itemView.findViewById(R.id.post_gal_thumb_fourth);

                galleryContainer = itemView.findViewById(R.id.gal_container);

                // The tag adapter below is built on this same list, and bind() clears and refills
                // it in place, so it must not be replaced with a new list.
                tags = new ArrayList<>();

                subscribeView.setIsSelect(false);
                subscribeView.setOnClickListener(new QuanDynamicSubscribeListener(this));

                firstThumb.setClickable(true);
                secondThumb.setClickable(true);
                thirdThumb.setClickable(true);
                fourthThumb.setClickable(true);
                QuanDynamicImageClickListener imageClickListener = new QuanDynamicImageClickListener(this);
                firstThumb.setOnClickListener(imageClickListener);
                secondThumb.setOnClickListener(imageClickListener);
                thirdThumb.setOnClickListener(imageClickListener);
                fourthThumb.setOnClickListener(imageClickListener);

                // At most one tag in the flow layout can be selected at a time.
                tagLayout.setMaxSelectCount(1);
                tagAdapter = new QuanDynamicTagAdapter(this, tags);
                tagLayout.setAdapter(tagAdapter);
                tagLayout.setOnTagClickListener(new QuanDynamicTagClickListener(this));

                // Taps on the like area go to likeLayout's click listener. The count and icon are
                // not clickable and take touch listeners of their own instead.
                likeLayout.setClickable(true);
                likeCountView.setClickable(false);
                likeCountView.setOnTouchListener(new DynamicFragmentTouchListener(this));
                likeIcon.setClickable(false);
                likeIcon.setOnTouchListener(new DynamicFragmentTouchListenerAlt(this));
                DynamicItemLikeListener likeListener = new DynamicItemLikeListener(this);
                likeLayout.setOnClickListener(likeListener);

                commentLayout.setClickable(true);
                commentLayout.setOnClickListener(new DynamicItemCommentListener(this));
            }

            @Override
            public void setListener(PostDataActionListener listener) {
                this.listener = listener;
            }

            @Override
            public void findViews() {

                avatarView = itemView.findViewById(R.id.item_gal_avatar);
                authorView = itemView.findViewById(R.id.item_gal_author);
                uptimeView = itemView.findViewById(R.id.item_gal_uptime);
                titleView = itemView.findViewById(R.id.item_gal_title);
                subscribeView = itemView.findViewById(R.id.subscribe_indicator);
                tagLayout = itemView.findViewById(R.id.tags_container);

                likeIcon = itemView.findViewById(R.id.like_icon);
                likeLayout = itemView.findViewById(R.id.like_container);
                likeCountView = itemView.findViewById(R.id.post_like_count);
                commentLayout = itemView.findViewById(R.id.post_comment_container);
                ImageView commentIcon = itemView.findViewById(R.id.post_comment_icon);
                commentCountView = itemView.findViewById(R.id.post_comment_count);
            }

            /**
             * Fills the row from the post and stores it as currentPost, which the setters below
             * update, so the bean and the visible state stay the same.
             */
            @Override
            public void bind(PostDataList.PostDataBean post) {
                currentPost = post;

                // The container's width is known only after layout, so its height is set once in
                // the first global-layout pass and the listener then removes itself.
                galleryContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) galleryContainer.getLayoutParams();
                        // Height is width × 9 / 16 with integer division; a 1080 px wide container
                        // gets 607 px.
                        int h = galleryContainer.getWidth() * 9 / 16;
                        params.height = h;
                        galleryContainer.setLayoutParams(params);

                        //remove layout listener who was registered
                        galleryContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

                // 圆形头像
                String avatarUrl = getAvatarUrl(getActivity(), "small", post.author_id);
                RequestBuilder<Drawable> avatarRequest = Glide.with(getActivity()).load(avatarUrl);
                // these options are built but never applied to the request
                RequestOptions avatarOptions = new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
                avatarRequest
                        .apply(RequestOptions.bitmapTransform(new CircleCropTransformation(1.0F, getResources().getColor(R.color.icon_stroke_color))))
                        .into(avatarView);

                authorView.setText(post.author);
                uptimeView.setText(post.uptime);
                titleView.setText(post.title);

                // The setters are reused here, so a full bind and a payload refresh draw the
                // subscribe, like and comment state the same way.
                setSubscribed(currentPost.is_subscribed);
                // tags
                tags.clear();
                // Replaces the shared tag list in place, then notifies the flow layout adapter
                // that was built on it.
                tags.addAll(post.tags);
                tagAdapter.notifyDataChanged();

                // 点赞
                setLiked(currentPost.is_liked, currentPost.likes);

                setComments(currentPost.comments);

                // Up to four thumbs; a slot without one loads nothing.
                Glide.with(getView())
                        .load(post.gallery.thumbAt(0))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false))
                        .into(firstThumb);
                Glide.with(getView())
                        .load(post.gallery.thumbAt(1))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false))
                        .into(secondThumb);
                Glide.with(getView())
                        .load(post.gallery.thumbAt(2))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false))
                        .into(thirdThumb);
                Glide.with(getView())
                        .load(post.gallery.thumbAt(3))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false))
                        .into(fourthThumb);
            }

            @Override
            public void setFavorite(boolean value) {
                currentPost.is_favorite = value;
            }

            /**
             * Stores the state in currentPost and draws it. Liked shows the accent text color and
             * the red icon; not liked uses the read color and the plain icon.
             */
            @Override
            public void setLiked(boolean liked, int count) {
                currentPost.is_liked = liked;
                currentPost.likes = count;
                likeCountView.setText(new StringBuilder().append(currentPost.likes).toString());
                likeCountView.setTextColor(getResources().getColor(currentPost.is_liked? R.color.colorAccent : R.color.gallery_read_color));
                likeIcon.setImageResource(currentPost.is_liked? R.drawable.icon_red_liked : R.drawable.icon_liked);
            }

            /**
             * The comment count is stored in the bean and shown as plain decimal text.
             */
            @Override
            public void setComments(int count) {
                currentPost.comments = count;
                commentCountView.setText(new StringBuilder().append(currentPost.comments).toString());
            }

            /**
             * The selected flag and the background drawable are both switched from the stored
             * value: blue when subscribed, plain otherwise.
             */
            @Override
            public void setSubscribed(boolean subscribed) {
                currentPost.is_subscribed = subscribed;
                subscribeView.setIsSelect(currentPost.is_subscribed);
                if (currentPost.is_subscribed) {
                    subscribeView.setBackgroundResource(R.drawable.bg_subscribe_item_blue);
                } else {
                    subscribeView.setBackgroundResource(R.drawable.bg_subscribe_item);
                }
            }
        }

        // video type cover
        public class SingleCoverViewHolder extends BasePostViewHolder {
            public ImageView firstThumb, secondThumb;
            public TextView durationView;
            public RelativeLayout coverContainer;

            /**
             * Row for video posts: a cover image, a play button and a duration label, with click,
             * tag, like and comment handlers attached to the views that findViews() set in the
             * base constructor.
             */
            public SingleCoverViewHolder(@NonNull View itemView) {
                super(itemView);

                firstThumb = itemView.findViewById(R.id.post_video_thumb);
                secondThumb = itemView.findViewById(R.id.play_button);
                durationView = itemView.findViewById(R.id.time_video);
                coverContainer = itemView.findViewById(R.id.cover_container);

                // Created before the tag adapter so that the adapter and bind() share the same
                // list.
                tags = new ArrayList<>();

                subscribeView.setIsSelect(false);
                subscribeView.setOnClickListener(new DynamicTagSubscribeListener(this));

                secondThumb.setClickable(true);
                secondThumb.setOnClickListener(new DynamicTagSecondThumbListener(this));

                firstThumb.setClickable(true);
                firstThumb.setOnClickListener(new DynamicTagFirstThumbListener(this));

                tagLayout.setMaxSelectCount(1);
                tagAdapter = new DynamicTagAdapter(this, tags);
                tagLayout.setAdapter(tagAdapter);
                tagLayout.setOnTagClickListener(new DynamicTagSelectListener(this));

                commentLayout.setClickable(true);
                commentLayout.setOnClickListener(new DynamicTagCommentListener(this));

                likeLayout.setClickable(true);
                likeLayout.setOnClickListener(new DynamicTagLikeListener(this));
            }

            @Override
            public void setListener(PostDataActionListener listener) {
                this.listener = listener;
            }

            @Override
            public void findViews() {
                avatarView = itemView.findViewById(R.id.item_video_avatar);
                authorView = itemView.findViewById(R.id.item_video_author);
                uptimeView = itemView.findViewById(R.id.item_video_uptime);
                titleView = itemView.findViewById(R.id.item_video_title);
                subscribeView = itemView.findViewById(R.id.video_indicator);
                tagLayout = itemView.findViewById(R.id.video_tags_container);

                likeIcon = itemView.findViewById(R.id.like_icon);
                likeLayout = itemView.findViewById(R.id.like_container);
                likeCountView = itemView.findViewById(R.id.post_like_count);
                commentLayout = itemView.findViewById(R.id.post_comment_container);
                ImageView commentIcon = itemView.findViewById(R.id.post_comment_icon);
                commentCountView = itemView.findViewById(R.id.post_comment_count);
            }

            /**
             * Same header, tag, like and comment binding as the gallery row, plus a duration label
             * from video_info.length and a cover image. The cover container is sized to 16:9 after
             * its first layout, the same way as the gallery container.
             */
            @Override
            public void bind(PostDataList.PostDataBean post) {
                currentPost = post;

                // 圆形头像
                String avatar_url = getAvatarUrl(getActivity(), "small", post.author_id);
                RequestBuilder<Drawable> avatarRequest = Glide.with(getActivity()).load(avatar_url);
                // these options are built but never applied to the request
                RequestOptions avatarOptions = new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false);
                avatarRequest
                        .apply(RequestOptions.bitmapTransform(new CircleCropTransformation(1.0F, getResources().getColor(R.color.icon_stroke_color))))
                        .into(avatarView);

                authorView.setText(post.author);
                uptimeView.setText(post.uptime);
                titleView.setText(post.title);
                // subscribe status
                setSubscribed(currentPost.is_subscribed);
                // tags
                tags.clear();
                tags.addAll(post.tags);
                tagAdapter.notifyDataChanged();

                // 点赞
                setLiked(currentPost.is_liked, currentPost.likes);

                setComments(currentPost.comments);

                // Requires post.video_info to be present for every post bound with this row type.
                durationView.setText(AppUtils2.formatDuration(post.video_info.length));
                Glide.with(getView())
                        .load(post.cover)
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false))
                        .into(firstThumb);

                coverContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coverContainer.getLayoutParams();
                        int h = coverContainer.getWidth() * 9 / 16;
                        params.height = h;
                        coverContainer.setLayoutParams(params);

                        //remove layout listener who was registered
                        coverContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            }

            @Override
            public void setFavorite(boolean value) {
                currentPost.is_favorite = value;
            }

            @Override
            public void setLiked(boolean liked, int count) {
                currentPost.is_liked = liked;
                currentPost.likes = count;
                likeCountView.setText(new StringBuilder().append(currentPost.likes).toString());
                likeCountView.setTextColor(getResources().getColor(currentPost.is_liked? R.color.colorAccent : R.color.gallery_read_color));
                likeIcon.setImageResource(currentPost.is_liked? R.drawable.icon_red_liked : R.drawable.icon_liked);
            }

            @Override
            public void setComments(int count) {
                currentPost.comments = count;
                commentCountView.setText(new StringBuilder().append(currentPost.comments).toString());
            }

            @Override
            public void setSubscribed(boolean subscribed) {
                currentPost.is_subscribed = subscribed;
                subscribeView.setIsSelect(currentPost.is_subscribed);
                if (currentPost.is_subscribed) {
                    subscribeView.setBackgroundResource(R.drawable.bg_subscribe_item_blue);
                } else {
                    subscribeView.setBackgroundResource(R.drawable.bg_subscribe_item);
                }
            }
        }

        /**
         * Shared view fields and the setter contract for both row types. Payload refreshes in
         * onBindViewHolder call only these abstract methods, so they work on either row type.
         */
        public abstract class BasePostViewHolder extends RecyclerView.ViewHolder {

            public TextView authorView, uptimeView, titleView;
            public ImageView avatarView;
            public CustomLeftImageRightTextView subscribeView;

            public ImageView likeIcon;
            public RelativeLayout likeLayout;
            public TextView likeCountView;
            public RelativeLayout commentLayout;
            public TextView commentCountView;

            public TagFlowLayout tagLayout;
            public List<String> tags;
            public TagAdapter<String> tagAdapter;

            public PostDataActionListener listener;
            public PostDataList.PostDataBean currentPost;

            public abstract void setListener(PostDataActionListener listener);
            public abstract void findViews();
            public abstract void bind(PostDataList.PostDataBean post);

            public abstract void setFavorite(boolean value);
            public abstract void setLiked(boolean liked, int count);
            public abstract void setComments(int count);
            public abstract void setSubscribed(boolean subscribed);

            /**
             * findViews() runs inside the base constructor, before the subclass constructor body.
             * Subclass fields it assigns must have no field initializer, or the initializer would
             * overwrite the value afterwards.
             */
            public BasePostViewHolder(@NonNull View itemView) {
                super(itemView);
                findViews();
            }
        }

        /**
         * Opens the detail screen with isComment true and only this post, without the list that a
         * row click passes.
         */
        @Override
        public void onCommentClick(PostDataList.PostDataBean post) {
            Intent intent = new Intent();
            intent.putExtra("dataBean", post);
            intent.putExtra("isComment", true);
            intent.setClass(getActivity(), PostDetailActivity.class);
            startActivity(intent);
        }

        /**
         * Sends the delete call when the post is already subscribed and the add call when it is
         * not. On success the flag on this same bean is flipped; newPost is another reference to
         * it, not a copy. Failures change nothing.
         */
        @Override
        public void onSubscribeClick(PostDataList.PostDataBean post) {

            HashMap<String, Object> params = new HashMap<>();
            params.put("uid", post.author_id);

            String subscribeUrl = post.is_subscribed? "https://cdn.community.example/api/v1/home/subscribe/delete"
                    : "https://cdn.community.example/api/v1/home/subscribe/add";
            ApiClient.getSigned(getActivity(), subscribeUrl, params, new ApiClient.ResultCallback() {
                @Override
                public void onServerError(Object result) {
                    String res = (String)result;
                }

                @Override
                public void onSuccess(Object result) {
                    String res = (String)result;
                    // The row is not redrawn here; the view model gets the post, and rows are
                    // updated through postBeanCallback when currentPost reports a change.
                    PostDataList.PostDataBean newPost = post;
                    newPost.is_subscribed = !newPost.is_subscribed;
                    viewModel.setCurrentPost(newPost);
                }

                @Override
                public void onError(Exception e) { }
            });
        }

        /**
         * Sends the like request for this tid. The response's status and likes fields set the new
         * state: a non-zero status means liked, and a negative count is stored as 0, so likes = -1
         * becomes 0. A response that fails to parse changes nothing.
         */
        @Override
        public void onLikeClick(PostDataList.PostDataBean post, ImageView imageView, TextView textView) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("tid", post.tid);

            ApiClient.getSigned(getActivity(), "https://cdn.community.example/api/v1/thread/like", params, new ApiClient.ResultCallback() {
                @Override
                public void onServerError(Object result) {
                    String res = (String)result;
                }

                @Override
                public void onSuccess(Object result) {
                    String res = (String)result;
                    try {
                        JSONObject jsonObject = new JSONObject(res);
                        int status = jsonObject.getInt("status");
                        int likes = jsonObject.getInt("likes");

                        PostDataList.PostDataBean newPost = post;
                        newPost.is_liked = status != 0;
                        newPost.likes = likes;
                        if (newPost.likes < 0) {
                            newPost.likes = 0;
                        }
                        viewModel.setCurrentPost(newPost);
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onError(Exception e) {
                    // no op
                }
            });
        }

        /**
         * Opens the gallery viewer for the whole list starting at index 0, then loads the thread
         * by tid.
         */
        @Override
        public void onOpenPost(PostDataList.PostDataBean post) {
            AppUtils2.openPostGallery(getActivity(), items, post, 0);
            AppUtils.loadThread(getActivity(), post.tid);
        }

        /**
         * Same as onOpenPost, but the gallery starts at the tapped thumbnail's index.
         */
        @Override
        public void onImageClick(PostDataList.PostDataBean dataBean, int idx) {
            AppUtils2.openPostGallery(getActivity(), items, dataBean, idx);
            AppUtils.loadThread(getActivity(), dataBean.tid);
        }
    }

    /**
     * Builds the signed avatar URL for a user id and size ("small" in both row types) and passes
     * it through ApiClient.serverUrl. It is static and needs only a Context.
     */
    public static String getAvatarUrl(Context context, String size, String uid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("size", size);
        params.put("uid", uid);
        return ApiClient.serverUrl(ApiClient.buildSignedUrl(context, "https://cdn.community.example/api/v1/home/avatar", params));
    }
}

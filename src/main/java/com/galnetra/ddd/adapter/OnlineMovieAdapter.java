/*
 * Feeds a RecyclerView with an optional banner carousel row at position 0, followed by one
 * cover-and-title cell per movie. Whenever the banners list is non-empty, the item count, the view
 * type and the movie index all shift by one. Binding and click handling both subtract that slot
 * before indexing movies. With a MyGridLayoutManager, the span lookup stretches the banner row
 * across the full width, while each movie takes one column. Banner rows wrap the same banners list
 * in an OnlineMovieBannerAdapter and forward taps to bannerClickListener, and movie taps reach
 * itemClickListener with the movie and its index in movies.
 */
package com.galnetra.ddd.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.TextUtils2;
import app.helper.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.bridge.ItemActionListener;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.MovieObj;
import com.galnetra.ddd.views.MyGridLayoutManager;
import com.youth.banner.Banner;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.indicator.RectangleIndicator;
import com.youth.banner.util.BannerUtils;

import java.util.ArrayList;

public class OnlineMovieAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter holds this list directly, so a movie's index here equals its adapter position
     * minus one whenever a banner row is shown.
     */
    public ArrayList<MovieObj> movies = new ArrayList<MovieObj>();
    /**
     * A non-empty list switches on the banner row, and each banner bind hands this same list
     * instance to a fresh OnlineMovieBannerAdapter.
     */
    public ArrayList<MovieObj> banners = new ArrayList<MovieObj>();

    public Context context;
    /**
     * Read only inside the MovieHolder constructor, so changing it affects only holders created
     * afterwards.
     */
    public int coverWidth;
    public ItemActionListener itemClickListener;
    public ItemActionListener bannerClickListener;

    /**
     * Null-safe test that drives the item count, the view type of position 0 and the movie offset,
     * so all three change together whenever banners changes.
     */
    public boolean hasBanners() {
        return this.banners != null && this.banners.size() > 0;
    }

    public class MovieHolder extends RecyclerView.ViewHolder {
        public QMUIRadiusImageView cover;
        public TextView title;
        public RelativeLayout itemContainer;

        public MovieHolder(@NonNull View view) {
            super(view);
            itemContainer = view.findViewById(R.id.item_container);
            itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at tap time, so setItemClickListener may be called
                    // after holders already exist.
                    if (getOuterAdapter().itemClickListener == null) return;
                    // With banners present, a tap at layout position 3 becomes index 2 in movies,
                    // because position 0 is the banner row.
                    int pos = getLayoutPosition();
                    if (hasBanners()) {
                        pos -= 1;
                    }
                    // Positions outside movies are ignored, including RecyclerView.NO_POSITION
                    // (-1) and a banner-adjusted 0 that becomes -1.
                    if (pos < 0 || pos >= movies.size()) {

                    } else {
                        if (movies.size() != 0) {
                            MovieObj obj = movies.get(pos);
                            itemClickListener.onItemClick(obj, pos);
                        }
                    }
                }
            });

            cover = view.findViewById(R.id.item_cover);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cover.getLayoutParams();
            // Width is set to coverWidth, and the height assigned here is replaced just below.
            params.width = params.height = coverWidth;
            // Cover keeps a 3:4 aspect ratio
            int lineSpacing = (coverWidth * 4 / 3);

            // The height is derived from the width with integer division: a coverWidth of 300
            // gives 1200 / 3 = 400, and 100 gives 133.
            params.height = lineSpacing;
            cover.setLayoutParams(params);
            title = view.findViewById(R.id.title);
        }

        /**
         * Returns the enclosing adapter, so the null check reads the same itemClickListener field
         * that the click then uses.
         */
        private OnlineMovieAdapter getOuterAdapter() {
            return OnlineMovieAdapter.this;
        }
    }


    public class BannerHolder extends RecyclerView.ViewHolder {
        public LinearLayout bannerContainer;
        public Banner banner;
        public OnlineMovieBannerAdapter bannerAdapter;

        public BannerHolder(View view) {
            super(view);
            this.banner = view.findViewById(R.id.banner);
            this.bannerContainer = view.findViewById(R.id.layout);
        }

        /**
         * The position comes from the Banner library's listener and indexes the carousel's items;
         * the cast holds because the banner adapter is typed over MovieObj.
         */
        public void onBannerClick(Object item, int position) {
            if (bannerClickListener == null) return;
            MovieObj obj = (MovieObj) item;
            bannerClickListener.onItemClick(obj, position);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {
        public LinearLayout footerLayout;
        public TextView footerText;

        public FooterHolder(View view) {
            super(view);
            footerText = view.findViewById(R.id.footer_text);
            footerLayout = view.findViewById(R.id.loading_layout);
        }
    }

    /**
     * Footer display codes are 1 for text only, 3 for the loading layout and 2 for hidden; the
     * value is read only when a FooterHolder is bound.
     */
    public int footerState = 2;

    public OnlineMovieAdapter(Context context, int coverWidth) {
        this.context = context;
        this.coverWidth = coverWidth;
    }

    @Override
    public int getItemCount() {
        // One extra slot holds the banner row, so 10 movies with banners give a count of 11, and
        // 10 movies without banners give 10.
        int subtract = hasBanners() ? 1 : 0;

        int size = movies.size();
        return size + subtract;
    }

    //  Item Type
    @Override
    public int getItemViewType(int position) {
        // Banner
        if (position == 0 && hasBanners()) {
            // Type codes are shared with onCreateViewHolder: 0 inflates the banner row, 1 a movie
            // cell and 2 a footer.
            return 0;
        }
        // Normal
        return 1;
    }

    //  Layout Type
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only for MyGridLayoutManager; other layout managers keep their
        // own span handling.
        if (manager instanceof MyGridLayoutManager) {
            final MyGridLayoutManager gridManager = ((MyGridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int itemType) {
                    // 如果是 Banner、Footer 的即占满整行，否则占一格
                    if (getItemViewType(itemType) == 0 || getItemViewType(itemType) == 2) {
                        // The lookup's argument is an adapter position, which getItemViewType
                        // turns into a type; full-row types return the grid's whole span count.
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Converts the adapter position into a movies index, the same offset the movie click
        // handler applies.
        int pos = position;
        if (hasBanners()) {
            pos -= 1;
        }

        if (holder instanceof MovieHolder) {

            // When banners exist, position 0 is always a BannerHolder, so pos here is at least 0.
            MovieObj item = movies.get(pos);
            MovieHolder movieHolder = (MovieHolder) holder;

            // The cover path goes through ApiClient.serverUrl before parsing, and
            // DiskCacheStrategy.ALL lets Glide cache both the fetched data and the decoded image
            // on disk.
            Uri uri = Uri.parse(ApiClient.serverUrl(item.getCover()));
            RequestBuilder<Drawable> req = Glide.with(context).asDrawable();
            req = req.load(uri);
            req.diskCacheStrategy(DiskCacheStrategy.ALL).into(movieHolder.cover);

            movieHolder.title.setText(item.getTitle());

        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // A footerState outside 1 to 3 leaves both views with whatever visibility the recycled
            // holder last had.
            switch (footerState) {
                case 1:
                    footerHolder.footerText.setVisibility(View.VISIBLE);
                    footerHolder.footerLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    footerHolder.footerText.setVisibility(View.GONE);
                    footerHolder.footerLayout.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    // 隐藏整个 Footer
                    footerHolder.footerText.setVisibility(View.INVISIBLE);
                    // The text is INVISIBLE rather than GONE, so it keeps its space while the
                    // loading layout is removed.
                    footerHolder.footerLayout.setVisibility(View.GONE);
                    break;
            }
        } else if (holder instanceof BannerHolder) {
            BannerHolder bannerHolder = (BannerHolder) holder;

            // Rechecked at bind time, so a holder bound after banners was emptied hides its
            // container instead of showing an empty carousel.
            if (hasBanners()) {
                bannerHolder.bannerContainer.setVisibility(View.VISIBLE);
                // A new banner adapter is built on every bind, wrapping the adapter's own banners
                // list rather than a copy.
                bannerHolder.bannerAdapter = new OnlineMovieBannerAdapter(banners, context);
                bannerHolder.banner
                        .setAdapter(bannerHolder.bannerAdapter)
                        .setIndicator(new CircleIndicator(context))
                        .setOnBannerListener((object, bannerPosition) -> {
                            bannerHolder.onBannerClick(object, bannerPosition);
                        });
                bannerHolder.banner.setLoopTime(5000);
                // Indicator styling follows; the dp2px calls convert dp sizes into the pixel
                // values these setters take.
                bannerHolder.banner.setIndicator(new RectangleIndicator(context));
                bannerHolder.banner.setIndicatorHeight((int) BannerUtils.dp2px(6));
                bannerHolder.banner.setIndicatorSelectedWidth((int) BannerUtils.dp2px(12));
                bannerHolder.banner.setIndicatorNormalWidth((int) BannerUtils.dp2px(6));
                bannerHolder.banner.setIndicatorSpace((int) BannerUtils.dp2px(4));
                bannerHolder.banner.setIndicatorRadius((int) BannerUtils.dp2px(3));
                bannerHolder.banner.setIndicatorGravity(2);
                bannerHolder.banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, (int) BannerUtils.dp2px(12)));
                bannerHolder.bannerAdapter.notifyDataSetChanged();
            } else {
                // GONE removes the banner container from layout, so the row collapses.
                bannerHolder.bannerContainer.setVisibility(View.GONE);
            }

        }
    }

    public void setBannerItemClickListener(ItemActionListener onItemClickListener) {
        bannerClickListener = onItemClickListener;
    }


    public void setItemClickListener(ItemActionListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Movie cells inflate through LayoutInflater with this adapter's context, footer and
        // banner rows through TextUtils2, and any other type yields null.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_movie, parent, false);
            return new MovieHolder(view);
        } else if (viewType == 2) {
            View view = TextUtils2.inflate(parent, R.layout.layout_refresh_footer, parent, false);
            return new FooterHolder(view);
        } else if (viewType == 0) {
            View view = TextUtils2.inflate(parent, R.layout.item_banner2, parent, false);
            return new BannerHolder(view);
        }
        return null;
    }
}

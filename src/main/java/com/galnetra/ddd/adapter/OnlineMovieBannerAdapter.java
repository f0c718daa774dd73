/*
 * Binds each MovieObj in a banner carousel to a card showing its title and a banner image. The
 * Banner library's BannerAdapter base receives the data list and calls onCreateHolder and
 * onBindView for each card. The image path falls back to a fixed path when the movie has no
 * banner, is prefixed with a fixed host and passes through ApiClient.serverUrl before Glide loads
 * it with full disk caching.
 */
package com.galnetra.ddd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.TextUtils2;
import app.helper.ApiClient;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.galnetra.ddd.bean.MovieObj;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import com.galnetra.ddd.R;

public class OnlineMovieBannerAdapter extends BannerAdapter<MovieObj, OnlineMovieBannerAdapter.ImageTitleHolder> {
    //构造方法，传入数据
    public Context context;
    /**
     * The list goes to the BannerAdapter base; OnlineMovieAdapter passes its own banners list here
     * on each bind.
     */
    public OnlineMovieBannerAdapter(List<MovieObj> datas, Context context) {
        super(datas);
        this.context = context;
    }

    //创建ViewHolder
    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(TextUtils2.inflate(parent, com.galnetra.ddd.R.layout.item_banner_card, parent, false));
    }

    //绑定数据
    @Override
    public void onBindView(ImageTitleHolder holder, MovieObj data, int position, int size) {
        holder.title.setText(data.getTitle());

        String banner = data.getBanner();
        // A null or empty banner path is replaced by a fixed fallback path, so every card requests
        // some image.
        if (banner == null || banner.length() == 0) {
            banner = "app/install-guide.jpg";
        }

        Glide.with(context).load(ApiClient.serverUrl("https://cdn.movies.example/" + banner)).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.image);
    }

    public class ImageTitleHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;

        public ImageTitleHolder(@NonNull View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
            this.title = view.findViewById(R.id.banner_card_title);
        }
    }
}

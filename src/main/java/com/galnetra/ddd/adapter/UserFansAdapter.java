/*
 * Lists a user's fans in a RecyclerView, with a footer row always placed after the last fan. Each
 * fan row shows a nickname, a motto, a round avatar and a subscribe button whose label reflects
 * the fan's is_subscribed flag. A tap sends a signed request to the add or delete subscription
 * endpoint, chosen from that flag. On success it shows a toast, flips the flag, rebinds every row
 * and hands the fan to a new PostDataBeanViewModel. The footer's look is driven by footerState,
 * and with MyGridLayoutManager the footer spans the whole grid row.
 */
package com.galnetra.ddd.adapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.TextUtils2;
import app.helper.ApiClient;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.galnetra.ddd.R;
import com.galnetra.ddd.bean.UserFans;
import com.galnetra.ddd.viewmodel.PostDataBeanViewModel;
import com.galnetra.ddd.views.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;

public class UserFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Adapter position N maps straight to fans[N]; the slot after the last fan is the footer.
     */
    public ArrayList<UserFans> fans = new ArrayList<UserFans>();

    public class FanHolder extends RecyclerView.ViewHolder {

        public QMUIRadiusImageView avatar;
        public TextView nickname;
        public TextView motto;
        public QMUIRoundButton subscribeButton;

        public FanHolder(View view) {
            super(view);

            avatar = view.findViewById(R.id.avatar);
            nickname = view.findViewById(R.id.nickname);
            motto = view.findViewById(R.id.motto);
            subscribeButton = view.findViewById(R.id.sub_btn);
            subscribeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only fan rows have this button, so the layout position is a fans index with
                    // no offset.
                    int pos = getLayoutPosition();
                    pos = getLayoutPosition();
                    UserFans fan = fans.get(pos);

                    final String uid = fan.getUid();
                    // Captured at tap time, this value decides the endpoint, the toast text and
                    // the new flag, even if the list changes before the reply arrives.
                    final boolean subscribed = fan.isIs_subscribed();
                    // The request carries only the fan's uid and goes out through
                    // ApiClient.getSigned with the adapter's context.
                    HashMap<String, Object> requestValues = new HashMap<>();
                    String url;
                    requestValues.put("uid", uid);
                    // An already-subscribed fan gets the delete endpoint, and any other fan gets
                    // the add endpoint.
                    if (subscribed) {
                        url = "https://cdn.movies.example/api/v1/home/subscribe/delete";
                    } else {
                        url = "https://cdn.movies.example/api/v1/home/subscribe/add";
                    }

                    // Local state changes only in onSuccess. onServerError and onError leave the fan
                    // and the list untouched.
                    ApiClient.getSigned(context, url, requestValues, new ApiClient.ResultCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            String result2 = (String) result;

                            String s = "";
                            // The toast names the action just done, which is the opposite of the
                            // state captured before the request.
                            if (subscribed) {
                                s = getString(R.string.toast_unsubscribed);
                            } else {
                                s = getString(R.string.toast_subscribed);
                            }

                            Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
                            // Flips the captured value rather than re-reading the fan;
                            // notifyDataSetChanged then rebinds every row, so this button's label
                            // switches between lb_subscribe and lb_unsubscribe.
                            fan.setIs_subscribed(!subscribed);
                            notifyDataSetChanged();

                            // NewInstanceFactory builds a fresh PostDataBeanViewModel on each
                            // success, and the updated fan is set as its current user.
                            PostDataBeanViewModel model = new ViewModelProvider.NewInstanceFactory().create(PostDataBeanViewModel.class);
                            model.setCurrentUser(fan);
                        }

                        @Override
                        public void onServerError(Object data) {
                            String s = (String) data;
                        }

                        @Override
                        public void onError(Exception e) {
                        }
                    });

                }
            });
        }
    }

    /**
     * Resolves the string through the adapter's context, so that context must be non-null whenever
     * a row is bound or a toast is built.
     */
    public String getString(int resId) {
        return this.context.getResources().getString(resId);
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
     * Uses the same codes as the movie list: 1 shows the text, 3 shows the loading layout and 2
     * hides both.
     */
    public int footerState = 2;
    /**
     * Built once in the constructor and applied to every avatar load in onBindViewHolder.
     */
    public RequestOptions imageOptions;

    @Override
    public int getItemCount() {
        // The count is always one more than the fans list, so an empty list still shows a single
        // footer row.
        int size = fans.size() + 1;
        return size;
    }

    //  Item Type
    @Override
    public int getItemViewType(int position) {

        // With 3 fans the count is 4, so position 3 is the footer (type 2) and positions 0 to 2
        // are fans (type 1).
        if (position + 1 == getItemCount()) {
            return 2;
        }
        return 1;
    }

    //  Layout Type
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Installed only for MyGridLayoutManager; with any other manager the footer keeps the
        // default span.
        if (manager instanceof MyGridLayoutManager) {
            final MyGridLayoutManager gridManager = ((MyGridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int itemType) {
                    // 如果是 Footer 的即占满整行，否则占一格
                    if (getItemViewType(itemType) == 2) {
                        // The argument is an adapter position, and the footer's position maps to
                        // type 2, so it fills every column of the row.
                        return gridManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (holder instanceof FanHolder) {
            FanHolder fanHolder = (FanHolder) holder;
            // The footer position is bound as a FooterHolder, so position always falls inside fans
            // here.
            UserFans item = fans.get(position);
            fanHolder.nickname.setText(item.getNickname());
            fanHolder.motto.setText(item.getMotto());

            String subscribeText = "";
            // The label shows the action a tap would take: subscribe for a fan not yet subscribed,
            // unsubscribe otherwise.
            if (!item.isIs_subscribed()) {
                subscribeText = getString(R.string.lb_subscribe);
            } else {
                subscribeText = getString(R.string.lb_unsubscribe);
            }
            fanHolder.subscribeButton.setText(subscribeText);

            String avatar = item.getAvatar();

            // The avatar path is appended directly after the fixed host with no separator added,
            // then passed through ApiClient.serverUrl.
            String url = ApiClient.serverUrl("https://cdn.movies.example" + avatar);

            RequestOptions options = this.imageOptions;
            // The shared options crop the avatar to a circle and show the default avatar while it
            // loads and if it fails.
            Glide.with(this.context).load(url).apply(options).into(fanHolder.avatar);

        } else if (holder instanceof FooterHolder) {
            FooterHolder footerHolder = (FooterHolder) holder;
            // A footerState outside 1 to 3 leaves the recycled footer's visibility unchanged.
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
                    footerHolder.footerLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates a fan row and type 2 the footer through TextUtils2; any other type
        // returns null.
        if (viewType == 1) {
            View view = TextUtils2.inflate(parent, R.layout.item_user_fan, parent, false);
            return new FanHolder(view);
        } else if (viewType == 2) {
            View view = TextUtils2.inflate(parent, R.layout.layout_refresh_footer, parent, false);
            return new FooterHolder(view);
        }
        return null;
    }


    public UserFansAdapter(Context context) {
        // The context is stored first because building imageOptions below reads drawables through
        // it.
        this.context = context;

        // Avatar image options
        this.imageOptions = new RequestOptions()
                .circleCrop()
                .skipMemoryCache(true)
                .placeholder(context.getResources().getDrawable(R.drawable.default_avatar, null))
                .error(context.getResources().getDrawable(R.drawable.default_avatar, null));
    }
}

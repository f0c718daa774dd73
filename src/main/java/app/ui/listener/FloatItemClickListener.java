/*
 * Click handler for a float list item that branches on the item's type. Types 0 and 1 need a
 * logged-in user and record the item in browser history. Type 2 opens the item's url in the web
 * view screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.data.store.UserInfoStore;
import app.helper.AppUtils2;
import app.util.AppUtils;

import com.galnetra.ddd.activity.FloatActivity;
import com.galnetra.ddd.activity.WebViewActivity;

public class FloatItemClickListener implements View.OnClickListener {
    public final FloatActivity.FloatAdapter.ItemViewHolder holder;

    public FloatItemClickListener(FloatActivity.FloatAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Any other type value matches no case and does nothing.
        switch (holder.item.realmGet$type()) {
            case 0:
            case 1:
                boolean isLogin = UserInfoStore.getInstance(holder.adapter.activity).isLoggedIn();
                // A user who is not logged in gets the activation dialog, and nothing is recorded.
                if (!isLogin) {
                    AppUtils.showActivateDialog(holder.adapter.activity, false);
                    return;
                }
                AppUtils2.saveBrowserHistoryItem(holder.adapter.activity, holder.item);
                break;
            case 2:
                Intent intent = new Intent(holder.adapter.activity, WebViewActivity.class);
                intent.putExtra("initurl", holder.item.realmGet$url());
                holder.adapter.activity.startActivity(intent);
                break;
        }
    }
}

/*
 * Opens a tapped history row according to the item's type. Types 0 and 1 go to
 * AppUtils2.saveBrowserHistoryItem with the activity. Type 2 opens WebViewActivity with the stored
 * URL as the "initurl" extra. Any other type does nothing.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import app.helper.AppUtils2;

import com.galnetra.ddd.activity.ScanListActivity;
import com.galnetra.ddd.activity.WebViewActivity;

public class HistoryItemClickListener implements View.OnClickListener {
    public final ScanListActivity.ScanAdapter.ItemViewHolder holder;

    public HistoryItemClickListener(ScanListActivity.ScanAdapter.ItemViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int type = this.holder.item.realmGet$type();
        if (type != 0 && type != 1) {
            if (type == 2) {
                Intent intent = new Intent(this.holder.adapter.activity, WebViewActivity.class);
                intent.putExtra("initurl", this.holder.item.realmGet$url());
                this.holder.adapter.activity.startActivity(intent);
            }
        } else {
            AppUtils2.saveBrowserHistoryItem(this.holder.adapter.activity, this.holder.item);
        }
    }
}

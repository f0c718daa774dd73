/*
 * The search button handler for the floating screen. Non-empty input is saved as a type-2 history
 * entry, and the screen then closes.
 */
package app.ui.listener;

import app.common.TextUtils2;

import android.view.View;

import app.helper.AppUtils2;

import com.galnetra.ddd.activity.FloatActivity;
import com.galnetra.ddd.bean.SaveHistoryBean;

public class FloatSearchClickListener implements View.OnClickListener {
    public final FloatActivity activity;

    public FloatSearchClickListener(FloatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = TextUtils2.getText(this.activity.editText);
        // Null or empty input does nothing and leaves the screen open.
        if (text != null && text.length() > 0) {
            String timeString = AppUtils2.getCurrentTimeString();
            SaveHistoryBean saveHistoryBean = new SaveHistoryBean();
            // The current time string is stored as the entry's path value.
            saveHistoryBean.path = timeString;
            saveHistoryBean.thumbnail = null;
            saveHistoryBean.isSynced = false;
            saveHistoryBean.isFavorite = false;
            saveHistoryBean.title = text;
            // The text and a search URL template with a %s slot go to normalizeUrl, which builds
            // the stored URL.
            saveHistoryBean.url = AppUtils2.normalizeUrl(text, "https://m.baidu.com/s?word=%s&ie=utf-8");
            saveHistoryBean.type = 2;
            saveHistoryBean.position = 0;
            AppUtils2.saveHistory(saveHistoryBean);
            this.activity.finish();
        }
    }
}

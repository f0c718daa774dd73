/*
 * Filters the history list when the keyboard's search action fires. Every section is copied out of
 * Realm, and items whose search text lacks the trimmed keyword are removed from the copies.
 * Sections left empty are dropped, and the result replaces both the activity's and the adapter's
 * lists before a redraw. Other editor actions are ignored, and every case returns false, so the
 * event keeps its default handling.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.helper.AppUtils2;

import com.galnetra.ddd.activity.ScanListActivity;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;

public class SearchTextListener implements TextView.OnEditorActionListener {
    public final ScanListActivity activity;

    public SearchTextListener(ScanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
        if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
            // An empty keyword keeps every item, because every string contains the empty string.
            String keyword = textView.getText().toString().trim();
            // query all history sections and copy them out of the realm
            Realm realm = AppUtils2.getRealmInstance();
            RealmResults<BrowserHistorySectionBean> sectionResults = realm.where(BrowserHistorySectionBean.class).findAll();
            ArrayList selectList = (ArrayList) realm.copyFromRealm(sectionResults);
            if (selectList.size() <= 0) {
                selectList = new ArrayList<>();
            } else {
                // Filtering below edits the detached copies returned by copyFromRealm.
                for (int i = 0; i < selectList.size(); i++) {
                    BrowserHistorySectionBean section = (BrowserHistorySectionBean) selectList.get(i);
                    // drop the items of this section that do not contain the keyword
                    for (int k = 0; k < section.getSectionList().size(); k++) {
                        BrowserHistoryItemBean item = (BrowserHistoryItemBean) section.getSectionList().get(k);
                        if (!item.getSearchText().contains(keyword)) {
                            section.getSectionList().remove(item);
                            // Stepping k back after a removal makes the next pass read the element
                            // that slid into the freed slot. For items A, B, C where A is removed,
                            // B moves to index 0 and is still checked.
                            k--;
                        }
                    }
                    if (section.getSectionList().size() <= 0) {
                        selectList.remove(section);
                        // The same step-back is needed for sections, so the section after a
                        // removed one is not skipped.
                        i--;
                    }
                }
            }
            activity.sections = selectList;
            activity.adapter.sections = selectList;
            activity.adapter.notifyDataSetChanged();
        }
        return false;
    }

}

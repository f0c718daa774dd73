package app.ui.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.helper.AppUtils2;

import com.galnetra.ddd.activity.ScanListActivity;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

import d.c.g1.w.a;

import io.realm.internal.OsResults;
import io.realm.internal.Table;
import io.realm.internal.TableQuery;
import io.realm.internal.core.DescriptorOrdering;

import java.util.ArrayList;

public class SearchTextListener implements TextView.OnEditorActionListener {
    public final ScanListActivity activity;

    public SearchTextListener(ScanListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int keyCode, KeyEvent keyEvent) {
        // Only the search action filters; other actions fall through unchanged.
        if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
            // Spaces at either end are trimmed before matching.
            String keyword = textView.getText().toString().trim();
            // query all history sections and copy them out of the realm
            d.c.y realm = AppUtils2.realmInstance;
            realm.g();
            DescriptorOrdering ordering = new DescriptorOrdering();
            TableQuery query;
            // The query stays null unless BrowserHistorySectionBean is assignable to d.c.f0.
            if (!d.c.f0.class.isAssignableFrom(BrowserHistorySectionBean.class)) {
                query = null;
            } else {
                Table table = realm.i.a(BrowserHistorySectionBean.class).c_4;
                long nativeWhere = table.nativeWhere(table.a_3);
                query = new TableQuery(table.b, table, nativeWhere);
            }
            realm.g();
            a action = a.d;
            OsResults osResults = action.a != null ? d.c.g1.r.a(realm.d_4, query, ordering, action)
                    : OsResults.a(realm.d_4, query, ordering);
            d.c.k0 sectionResults = new d.c.k0<>(realm, osResults, BrowserHistorySectionBean.class);
            sectionResults.c();
            ArrayList selectList = (ArrayList) AppUtils2.realmInstance.a(sectionResults);
            // An empty result becomes a fresh empty list, so the adapter always gets an ArrayList.
            if (selectList.size() <= 0) {
                selectList = new ArrayList<>();
            } else {
                // Filtering below edits the list returned by realmInstance.a.
                for (int i = 0; i < selectList.size(); i++) {
                    BrowserHistorySectionBean section = (BrowserHistorySectionBean) selectList.get(i);
                    // drop the items of this section that do not contain the keyword
                    for (int k = 0; k < section.getSectionList().size(); k++) {
                        BrowserHistoryItemBean item = (BrowserHistoryItemBean) section.getSectionList().get(k);
                        if (!item.getSearchText().contains(keyword)) {
                            section.getSectionList().remove(item);
                            // Removal shifts later items left, so the index steps back to recheck
                            // the same slot.
                            k--;
                        }
                    }
                    if (section.getSectionList().size() <= 0) {
                        selectList.remove(section);
                        // Sections left with no matching items are dropped, and the index steps
                        // back for the same reason.
                        i--;
                    }
                }
            }
            // The activity and the adapter share one list instance.
            activity.sections = selectList;
            activity.adapter.sections = selectList;
            activity.adapter.notifyDataSetChanged();
        }
        // Returning false leaves the editor event unconsumed, even after a search.
        return false;
    }

}

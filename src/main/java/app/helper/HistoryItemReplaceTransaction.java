package app.helper;

import io.realm.Realm;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

/**
 * Removes item from section's list, appends newItem at the end, then passes section to realm.copyToRealmOrUpdate. A
 * null item only appends.
 */
public final class HistoryItemReplaceTransaction implements Realm.Transaction {
    public final BrowserHistoryItemBean item;

    public final BrowserHistorySectionBean section;

    public final BrowserHistoryItemBean newItem;

    public HistoryItemReplaceTransaction(BrowserHistoryItemBean item, BrowserHistorySectionBean section, BrowserHistoryItemBean newItem) {
        this.item = item;
        this.section = section;
        this.newItem = newItem;
    }

    @Override
    public void execute(Realm realm) {
        if (item != null) {
            section.getSectionList().remove(item);
        }

        section.getSectionList().add(newItem);
        realm.copyToRealmOrUpdate(section);
    }
}

package app.helper;

import io.realm.Realm;
import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

/**
 * Removes item from section's list, then either deletes the section or passes it to realm.copyToRealmOrUpdate.
 */
public final class HistoryItemRemoveTransaction implements Realm.Transaction {
    public final BrowserHistoryItemBean item;

    public final BrowserHistorySectionBean section;

    public HistoryItemRemoveTransaction(BrowserHistoryItemBean item, BrowserHistorySectionBean section) {
        this.item = item;
        this.section = section;
    }

    @Override
    public void execute(Realm realm) {
        // A null item leaves the section untouched.
        if (item != null) {
            section.getSectionList().remove(item);
            // an emptied section is deleted instead of saved
            if (section.getSectionList().size() <= 0) {
                section.deleteFromRealm();
            } else {
                realm.copyToRealmOrUpdate(section);
            }
        }
    }
}

package app.helper;

import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

/**
 * Removes item from section's list, then either deletes the section or passes it to realm.b.
 */
public final class HistoryItemRemoveTransaction implements d.c.y.a {
    public final BrowserHistoryItemBean item;

    public final BrowserHistorySectionBean section;

    public HistoryItemRemoveTransaction(BrowserHistoryItemBean item, BrowserHistorySectionBean section) {
        this.item = item;
        this.section = section;
    }

    @Override
    public void a(d.c.y realm) {
        // A null item leaves the section untouched.
        if (item != null) {
            section.getSectionList().remove(item);
            // an emptied section is deleted instead of saved
            if (section.getSectionList().size() <= 0) {
                section.deleteFromRealm();
            } else {
                realm.b(section);
            }
        }
    }
}

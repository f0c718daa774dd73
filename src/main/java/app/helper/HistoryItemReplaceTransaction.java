package app.helper;

import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

/**
 * Removes item from section's list, appends newItem at the end, then passes section to realm.b. A
 * null item only appends.
 */
public final class HistoryItemReplaceTransaction implements d.c.y.a {
    public final BrowserHistoryItemBean item;

    public final BrowserHistorySectionBean section;

    public final BrowserHistoryItemBean newItem;

    public HistoryItemReplaceTransaction(BrowserHistoryItemBean item, BrowserHistorySectionBean section, BrowserHistoryItemBean newItem) {
        this.item = item;
        this.section = section;
        this.newItem = newItem;
    }

    @Override
    public void a(d.c.y realm) {
        if (item != null) {
            section.getSectionList().remove(item);
        }

        section.getSectionList().add(newItem);
        realm.b(section);
    }
}

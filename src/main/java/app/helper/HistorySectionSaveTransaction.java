/*
 * Realm transaction body that writes one browser-history section in a single step, inserting it or
 * overwriting the stored copy with the same primary key.
 */
package app.helper;

import io.realm.Realm;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

/**
 * Passes section to realm.copyToRealmOrUpdate without changing its list.
 */
public final class HistorySectionSaveTransaction implements Realm.Transaction {
    public final BrowserHistorySectionBean section;

    public HistorySectionSaveTransaction(BrowserHistorySectionBean section) {
        this.section = section;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(section);
    }
}

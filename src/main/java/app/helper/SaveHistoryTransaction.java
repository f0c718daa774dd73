/*
 * Realm transaction body that writes one save-history record, inserting it or overwriting the
 * stored record that shares its primary key.
 */
package app.helper;

import io.realm.Realm;
import com.galnetra.ddd.bean.SaveHistoryBean;

/**
 * Passes history to realm.copyToRealmOrUpdate and holds no other state.
 */
public final class SaveHistoryTransaction implements Realm.Transaction {
    private final SaveHistoryBean history;

    public SaveHistoryTransaction(SaveHistoryBean history) {
        this.history = history;
    }

    @Override
    public final void execute(Realm realm) {
        SaveHistoryBean saved = realm.copyToRealmOrUpdate(history);
    }
}

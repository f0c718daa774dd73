/*
 * Realm transaction body that stores one search-history model, inserting it or replacing the
 * stored row with the same primary key.
 */
package app.helper;

import io.realm.Realm;
import com.galnetra.ddd.bean.SearchHistoryModel;

/**
 * Passes model to realm.copyToRealmOrUpdate and does nothing else.
 */
public final class SearchHistorySaveTransaction implements Realm.Transaction {
    public final SearchHistoryModel model;

    public SearchHistorySaveTransaction(SearchHistoryModel model) {
        this.model = model;
    }

    @Override
    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(model);
    }
}

package app.helper;

import com.galnetra.ddd.bean.SearchHistoryModel;

/**
 * Passes model to realm.b and does nothing else.
 */
public final class SearchHistorySaveTransaction implements d.c.y.a {
    public final SearchHistoryModel model;

    public SearchHistorySaveTransaction(SearchHistoryModel model) {
        this.model = model;
    }

    @Override
    public void a(d.c.y realm) {
        realm.b(model);
    }
}

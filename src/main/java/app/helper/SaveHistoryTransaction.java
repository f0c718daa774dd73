package app.helper;

import com.galnetra.ddd.bean.SaveHistoryBean;

/**
 * Passes history to realm.b and holds no other state.
 */
public final class SaveHistoryTransaction implements d.c.y.a {
    private final SaveHistoryBean history;

    public SaveHistoryTransaction(SaveHistoryBean history) {
        this.history = history;
    }

    @Override
    public final void a(d.c.y realm) {
        SaveHistoryBean saved = realm.b(history);
    }
}

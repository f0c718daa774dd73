package app.helper;

import com.galnetra.ddd.bean.BrowserHistorySectionBean;

/**
 * Passes section to realm.b without changing its list.
 */
public final class HistorySectionSaveTransaction implements d.c.y.a {
    public final BrowserHistorySectionBean section;

    public HistorySectionSaveTransaction(BrowserHistorySectionBean section) {
        this.section = section;
    }

    @Override
    public void a(d.c.y realm) {
        realm.b(section);
    }
}

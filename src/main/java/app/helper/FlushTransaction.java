package app.helper;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Delegates entirely to target.deleteAllFromRealm() and adds no checks of its own.
 */
public final class FlushTransaction implements Realm.Transaction {
    public final RealmResults target;

    public FlushTransaction(RealmResults target) {
        this.target = target;
    }

    @Override
    public void execute(Realm realm) {
        target.deleteAllFromRealm();
    }
}

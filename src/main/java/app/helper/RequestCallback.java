package app.helper;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Deletes every object of callback from the realm. The realm argument passed in is not used.
 */
public final class RequestCallback implements Realm.Transaction {
    public final RealmResults callback;

    public RequestCallback(RealmResults callback) {
        this.callback = callback;
    }

    @Override
    public void execute(Realm database) {
        this.callback.deleteAllFromRealm();
    }
}

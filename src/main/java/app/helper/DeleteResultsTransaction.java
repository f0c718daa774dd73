package app.helper;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Deletes every object of results from the realm. The realm argument passed in is not used.
 */
public final class DeleteResultsTransaction implements Realm.Transaction {
    public final RealmResults results;

    public DeleteResultsTransaction(RealmResults results) {
        this.results = results;
    }

    @Override
    public void execute(Realm database) {
        this.results.deleteAllFromRealm();
    }
}

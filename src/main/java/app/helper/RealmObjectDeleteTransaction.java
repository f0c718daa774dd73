/*
 * Realm transaction body that deletes one held object; the object must be managed and still valid
 * when execute runs.
 */
package app.helper;

import io.realm.Realm;
import io.realm.RealmObject;
public final class RealmObjectDeleteTransaction implements Realm.Transaction {
    public final RealmObject object;

    public RealmObjectDeleteTransaction(RealmObject object) {
        this.object = object;
    }

    @Override
    public void execute(Realm realm) {
        object.deleteFromRealm();
    }
}

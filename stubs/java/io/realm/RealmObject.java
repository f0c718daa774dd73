// Stand-in for Realm Java's io.realm.RealmObject (in memory; Realm's native library cannot load on this JVM).
package io.realm;

/** Base of stored beans; an object returned by a realm is managed by it until deleted. */
public abstract class RealmObject implements RealmModel {
    transient RealmStore realm$store;

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = object instanceof RealmObject ? ((RealmObject) object).realm$store : null;
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (!store.contains(object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        store.remove(object);
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        RealmStore store = object instanceof RealmObject ? ((RealmObject) object).realm$store : null;
        return store == null || store.contains(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObject && ((RealmObject) object).realm$store != null;
    }
}

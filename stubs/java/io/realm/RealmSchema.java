// Stand-in for Realm Java's io.realm.RealmSchema (in memory; Realm's native library cannot load on this JVM).
package io.realm;

import java.util.ArrayList;

/** The classes stored in a realm, by simple class name. */
public class RealmSchema {
    private final RealmStore store;

    RealmSchema(RealmStore store) {
        this.store = store;
    }

    /**
     * The class stored under className. The stand-in knows a class once something of it was stored or
     * queried; for any other name the schema it returns holds no objects.
     */
    public RealmObjectSchema get(String className) {
        synchronized (store) {
            for (Class<?> clazz : new ArrayList<>(store.tables.keySet())) {
                if (clazz.getSimpleName().equals(className)) {
                    return new RealmObjectSchema(store, clazz, className);
                }
            }
        }
        return new RealmObjectSchema(store, null, className);
    }
}

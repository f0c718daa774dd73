// Stand-in for Realm Java's io.realm.RealmList (Realm's native library cannot load here).
package io.realm;

import java.util.ArrayList;

/** A list field of a stored object; stored objects hold their children in it. */
public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}

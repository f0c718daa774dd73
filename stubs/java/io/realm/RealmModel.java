// Stand-in for Realm Java's io.realm.RealmModel (Realm's native library cannot load here).
package io.realm;

/** Marker of classes that can be stored. */
public interface RealmModel {
}

// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (Realm's native library cannot load here).
package io.realm.internal;

/** Marker of Realm-generated proxies; the in-memory stand-in makes none, so no bean implements it. */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}

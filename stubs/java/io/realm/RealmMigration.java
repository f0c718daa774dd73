// Stand-in for Realm Java's io.realm.RealmMigration (Realm's native library cannot load here).
package io.realm;

/** Run by Realm.getInstance when a stored realm has an older schema version than its configuration. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}

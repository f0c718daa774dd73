// Stand-in for Realm Java's io.realm.DynamicRealm, as handed to a migration (in memory; Realm's
// native library cannot load on this JVM).
package io.realm;

/** The realm being migrated, reached by class and field names. */
public class DynamicRealm {
    final RealmStore store;
    private final RealmConfiguration configuration;
    private final RealmSchema schema;

    DynamicRealm(RealmStore store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
        this.schema = new RealmSchema(store);
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public long getVersion() {
        return store.schemaVersion;
    }
}

/*
 * Bridges the native migration callback to a RealmMigration: when the stored schema version
 * differs, it wraps the shared realm in a DynamicRealm and hands both versions over.
 */
package app.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.internal.OsSharedRealm;

public class MigrationAdapter implements OsSharedRealm.MigrationCallback {
    public final RealmMigration migration;

    public MigrationAdapter(RealmMigration migration) {
        this.migration = migration;
    }

    @Override
    public void onMigrationNeeded(OsSharedRealm realm, long oldVersion, long newVersion) {
        DynamicRealm migrationRealm = new DynamicRealm(realm);
        migration.migrate(migrationRealm, oldVersion, newVersion);
    }
}

/*
 * Wraps the Realm configuration for the local image store behind a lazily created singleton and
 * rewrites the store from a list of LocalImageBean objects. Callers get the configuration through
 * getInstance. saveImages then opens a Realm with it, deletes everything, copies each bean and
 * commits in one transaction. The other two image stores repeat this setup with their own file
 * names.
 */
package app.data.store;

import com.galnetra.ddd.bean.LocalImageBean;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.List;

public class LocalImageDatabase {
    public static volatile LocalImageDatabase instance = null;
    public RealmConfiguration realm;

    public LocalImageDatabase() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("localimage.realm");
        builder.deleteRealmIfMigrationNeeded();
        builder.schemaVersion(2L);
        builder.migration(new LocalImageMigration());
        realm = builder.build();
    }


    public static LocalImageDatabase getInstance() {
        if (instance == null) {
            synchronized (LocalImageDatabase.class) {
                if (instance == null) {
                    instance = new LocalImageDatabase();
                }
            }
        }
        return instance;
    }

    /**
     * Runs when an existing file has an older schema version; the only step it knows is 1 to 2,
     * and any other pair leaves the schema unchanged.
     */
    public class LocalImageMigration implements RealmMigration {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.getSchema();
            if (oldVersion==1&&newVersion==2){
                schema.get("LocalImageBean")
                        .addField("fileSize",Long.class,FieldAttribute.REQUIRED)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                // Writes 0 into the new fileSize column of each record that
                                // existed before the upgrade.
                                obj.setLong("fileSize",0L);
                            }
                        });
            }
        }
    }

    /**
     * A null list returns early. Writes happen between instance.deleteAll() and instance.commitTransaction(), so an empty
     * list still runs that pair.
     */
    public void saveImages(List<LocalImageBean> images){
        if (images==null){
            return;
        }
        // Each call opens its own Realm instance, which the close at the end releases.
        Realm instance=Realm.getInstance(realm);
        instance.beginTransaction();
        instance.deleteAll();
        for (LocalImageBean image:images){
            instance.copyToRealm(image);
        }
        instance.commitTransaction();
        int size = images.size();
        if (!instance.isClosed()){
            instance.close();
        }
    }

}

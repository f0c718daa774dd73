/*
 * Keeps the DCIM image store's Realm configuration in a lazily created singleton and replaces the
 * store's contents with a given list of LocalImageBean objects. getInstance builds the
 * configuration once. On every call, saveImages reads it to open a Realm, clears the Realm and
 * writes the list inside a single transaction before closing it. The schema version and migration
 * match the camera and local image stores; only the file name differs.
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

public class DcimImageDatabase {
    public static volatile DcimImageDatabase instance = null;
    public RealmConfiguration realm;

    public DcimImageDatabase() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("dcimimage.realm");
        builder.deleteRealmIfMigrationNeeded();
        // Version 2 is what the migration below upgrades to, so a file at version 1 gets the
        // fileSize field added.
        builder.schemaVersion(2L);
        builder.migration(new DcimImageMigration());
        realm = builder.build();
    }


    public static DcimImageDatabase getInstance() {
        if (instance == null) {
            synchronized (DcimImageDatabase.class) {
                if (instance == null) {
                    instance = new DcimImageDatabase();
                }
            }
        }
        return instance;
    }

    public class DcimImageMigration implements RealmMigration {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.getSchema();
            if (oldVersion==1&&newVersion==2){
                schema.get("LocalImageBean")
                        .addField("fileSize",Long.class,FieldAttribute.REQUIRED)
                        .transform(new RealmObjectSchema.Function() {
                            @Override
                            public void apply(DynamicRealmObject obj) {
                                obj.set("fileSize",0L);
                            }
                        });
            }
        }
    }

    /**
     * A null list is ignored. Each image goes through instance.copyToRealm between instance.deleteAll() and
     * instance.commitTransaction(), and an empty list still makes both calls.
     */
    public void saveImages(List<LocalImageBean> images){
        if (images==null){
            return;
        }
        Realm instance=Realm.getInstance(realm);
        instance.beginTransaction();
        // deleteAll removes every object in this Realm file, of any class, so after the commit the
        // file holds only the copies of the given list.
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

/*
 * Provides one shared Realm configuration for the camera image store and rewrites that store from
 * a list of LocalImageBean objects. getInstance builds the configuration once. Each saveImages
 * call opens a Realm from it, wipes it, copies the list in and closes it. DcimImageDatabase and
 * LocalImageDatabase use the same schema version and migration but name their own files, so the
 * three stores hold separate data.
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

public class CameraImageDatabase {
    public static volatile CameraImageDatabase instance = null;
    /**
     * Built once in the constructor; saveImages opens a new Realm from this configuration on every
     * call.
     */
    public RealmConfiguration realm;

    public CameraImageDatabase() {
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.name("3dcameraimage.realm");
        builder.deleteRealmIfMigrationNeeded();
        builder.schemaVersion(2L);
        builder.migration(new CameraImageMigration());
        realm = builder.build();
    }


    /**
     * The volatile field lets the unlocked check see a fully built object, and the lock keeps two
     * first callers from each building one.
     */
    public static CameraImageDatabase getInstance() {
        if (instance == null) {
            synchronized (CameraImageDatabase.class) {
                if (instance == null) {
                    instance = new CameraImageDatabase();
                }
            }
        }
        return instance;
    }

    public class CameraImageMigration implements RealmMigration {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            RealmSchema schema = realm.getSchema();
            // Only the step from version 1 to 2 is handled: fileSize is added as a required Long,
            // and every existing LocalImageBean gets 0 in it.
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
     * A null list writes nothing. An empty list still runs the deleteAll() and commitTransaction() calls with nothing
     * written between them. Every image is written between those two calls.
     */
    public void saveImages(List<LocalImageBean> images){
        if (images==null){
            return;
        }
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

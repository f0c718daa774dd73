package app.data.store;

import com.galnetra.ddd.bean.LocalImageBean;

import app.db.c0;
import app.db.e0;
import app.db.i_2;
import app.db.j;
import app.db.j0;
import app.db.k;
import app.db.l0;
import app.db.o;
import app.db.y;

import java.util.List;

public class CameraImageDatabase {
    public static volatile CameraImageDatabase instance = null;
    public c0 realm;

    public CameraImageDatabase() {
        c0.a builder = new c0.a(d.c.a.g);
        builder.a("3dcameraimage.realm");
        builder.f = true;
        builder.a(2L);
        builder.a(new CameraImageMigration());
        realm = builder.a();
    }


    /**
     * Double-checked locking. Because the field is volatile, other threads see the instance only
     * after it is fully constructed.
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

    /**
     * Only the step from version 1 to 2 is handled. Any other version pair leaves the schema
     * untouched. The step adds a required "fileSize" field to LocalImageBean and sets it on every
     * existing object.
     */
    public class CameraImageMigration implements e0 {
        @Override
        public void a(i_2 realm, long oldVersion, long newVersion) {
            l0 schema = realm.i;
            if (oldVersion==1&&newVersion==2){
                schema.a("LocalImageBean")
                        .a("fileSize",Long.class,k.REQUIRED)
                        .a(new j0.c_2() {
                            @Override
                            public void a(j obj) {
                                obj.a("fileSize","");
                            }
                        });
            }
        }
    }

    /**
     * A null list writes nothing. An empty list still runs the k() and j() calls with nothing
     * written between them. Every image is written between those two calls.
     */
    public void saveImages(List<LocalImageBean> images){
        if (images==null){
            return;
        }
        y instance=y.b(realm);
        instance.a();
        instance.k();
        for (LocalImageBean image:images){
            instance.a(image, new o[0]);
        }
        instance.j();
        int size = images.size();
        if (!instance.o()){
            instance.close();
        }
    }

}

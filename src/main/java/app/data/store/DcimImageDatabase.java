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

public class DcimImageDatabase {
    public static volatile DcimImageDatabase instance = null;
    public c0 realm;

    public DcimImageDatabase() {
        c0.a builder = new c0.a(d.c.a.g);
        builder.a("dcimimage.realm");
        builder.f = true;
        builder.a(2L);
        builder.a(new DcimImageMigration());
        realm = builder.a();
    }


    /**
     * Double-checked locking on the class. The volatile field keeps another thread from seeing a
     * half-built instance.
     */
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

    /**
     * Handles only the step from version 1 to 2. Other version pairs change nothing. Existing
     * LocalImageBean objects get the new required "fileSize" field set by the callback.
     */
    public class DcimImageMigration implements e0 {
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
     * A null list is ignored. Each image goes through instance.a between instance.k() and
     * instance.j(), and an empty list still makes both calls.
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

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

public class LocalImageDatabase {
    public static volatile LocalImageDatabase instance = null;
    public c0 realm;

    public LocalImageDatabase() {
        c0.a builder = new c0.a(d.c.a.g);
        builder.a("localimage.realm");
        builder.f = true;
        builder.a(2L);
        builder.a(new LocalImageMigration());
        realm = builder.a();
    }


    /**
     * Double-checked locking. The volatile field makes the finished instance visible across
     * threads.
     */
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
     * Only the upgrade from 1 to 2 does anything. It adds the required "fileSize" field to
     * LocalImageBean and sets it on each existing object through the callback.
     */
    public class LocalImageMigration implements e0 {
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
     * A null list returns early. Writes happen between instance.k() and instance.j(), so an empty
     * list still runs that pair.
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

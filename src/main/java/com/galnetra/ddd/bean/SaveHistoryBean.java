package com.galnetra.ddd.bean;

import app.db.b1;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class SaveHistoryBean extends RealmObject implements b1 {
    public String title;
    public String path;
    public byte[] thumbnail;
    public int position;
    /**
     * Boxed, so it can be null, unlike position.
     */
    public Integer type;
    public String url;

    /**
     * Only Realm proxy instances get the object context injected. Plain new instances skip it.
     */
    public SaveHistoryBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Realm proxy accessors
    @Override
    public String a() {
        return title;
    }

    @Override
    public String b() {
        return path;
    }

    @Override
    public byte[] d() {
        return thumbnail;
    }

    @Override
    public int k() {
        return position;
    }

    /**
     * An int argument picks this overload over a(Integer), so a(3) sets position, not type.
     */
    @Override
    public void a(int position) {
        this.position = position;
    }

    /**
     * Reached only with an Integer argument, which may be null.
     */
    @Override
    public void a(Integer type) {
        this.type = type;
    }

    @Override
    public Integer realmGet$type() {
        return type;
    }

    @Override
    public void a(String title) {
        this.title = title;
    }

    @Override
    public void a(byte[] bytes) {
        thumbnail = bytes;
    }

    @Override
    public void b(String file_path) {
        path = file_path;
    }

    public boolean isSynced;
    public boolean isFavorite;

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

}

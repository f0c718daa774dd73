/*
 * Defines a Realm-persisted history row keyed by url, holding a title, a path, a thumbnail byte
 * array, an int position and an optional Integer type, plus two flags Realm does not store. Three
 * fields are stored under other column names, and the named getters follow those column names, so
 * getCreatTime returns path and getBrowserType returns position.
 */
package com.galnetra.ddd.bean;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.internal.RealmObjectProxy;

public class SaveHistoryBean extends RealmObject {
    public String title;
    @RealmField("creatTime")
    public String path;
    @RealmField("imageThumb")
    public byte[] thumbnail;
    @RealmField("browserType")
    public int position;
    public Integer type;
    @PrimaryKey
    public String url;

    public SaveHistoryBean() {
        // Realm creates generated proxy subclasses, and only those carry an object context to
        // inject, so plain new instances skip this.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Realm proxy accessors
    public String a() {
        return title;
    }

    public String b() {
        return path;
    }

    public byte[] d() {
        return thumbnail;
    }

    public int k() {
        return position;
    }

    /**
     * The a overloads differ only by parameter type. a(5) with an int binds to this setter for
     * position, so setting type needs an Integer argument, and a bare a(null) is ambiguous and
     * does not compile.
     */
    public void a(int position) {
        this.position = position;
    }

    public void a(Integer type) {
        this.type = type;
    }

    public Integer realmGet$type() {
        return type;
    }

    public void a(String title) {
        this.title = title;
    }

    public void a(byte[] bytes) {
        thumbnail = bytes;
    }

    public void b(String file_path) {
        path = file_path;
    }

    @Ignore
    public boolean isSynced;
    @Ignore
    public boolean isFavorite;

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public byte[] getImageThumb() {
        return thumbnail;
    }

    public Integer getType() {
        return type;
    }

    public String getCreatTime() {
        return path;
    }

    public int getBrowserType() {
        return position;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public boolean isSynced() {
        return isSynced;
    }

    public void setSynced(boolean synced) {
        isSynced = synced;
    }
}

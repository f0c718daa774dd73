/*
 * Stores one browsing-history entry as a Realm object. title, url and type are stored under their
 * own names, while domain, thumbnail, checked and tag are persisted as creatTime, imageThumb,
 * isSave and updateTime. Several fields are reached through more than one accessor.
 */
package com.galnetra.ddd.bean;


import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.internal.RealmObjectProxy;

/**
 * Bean of a history entry.
 */
public class BrowserHistoryItemBean extends RealmObject {

    public Integer type;
    public String url;
    public String title;
    /**
     * Because of this mapping, getCreateTime returns domain and getUpdateTime returns tag, the
     * same values h() and b() return.
     */
    @RealmField("creatTime")
    public String domain;
    @RealmField("imageThumb")
    public byte[] thumbnail;
    /**
     * e() and isFavorite read this flag, and a(boolean) and setFavorite write it, so all four
     * share one value.
     */
    @RealmField("isSave")
    public boolean checked;
    @RealmField("updateTime")
    public String tag;

    public BrowserHistoryItemBean() {
        // Only a Realm proxy subclass runs the context injection; a plain instance skips it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String a() {
        return title;
    }

    public void a(Integer type) {
        this.type = type;
    }

    public void a(String title) {
        this.title = title;
    }

    public void a(boolean checked) {
        this.checked = checked;
    }

    public void a(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String b() {
        return tag;
    }

    public void b(String tag) {
        this.tag = tag;
    }

    public void d(String domain) {
        this.domain = domain;
    }

    public byte[] d() {
        return thumbnail;
    }

    public boolean e() {
        return checked;
    }

    public String h() {
        return domain;
    }

    public Integer realmGet$type() {
        return type;
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public byte[] getThumbnail() {
        return thumbnail;
    }

    /**
     * d(), getThumbnail and getIcon all return the same thumbnail array.
     */
    public byte[] getIcon() {
        return thumbnail;
    }

    /** The text the history filter matches a keyword against. */
    public String getSearchText() {
        // Never null: a missing title becomes an empty string, so callers can match against it
        // without a null check.
        return title != null ? title : "";
    }

    public boolean isFavorite() {
        return checked;
    }

    public void setFavorite(boolean favorite) {
        checked = favorite;
    }

    public String getCreateTime() {
        return domain;
    }

    public String getUpdateTime() {
        return tag;
    }
}

package com.galnetra.ddd.bean;

import app.db.r0;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Bean of a history entry.
 */
public class BrowserHistoryItemBean extends RealmObject implements r0 {

    /**
     * type is a boxed Integer, so it can be null, unlike checked.
     */
    public Integer type;
    public String url;
    public String title;
    public String domain;
    public byte[] thumbnail;
    public boolean checked;
    public String tag;

    public BrowserHistoryItemBean() {
        // Only Realm proxy instances get the context injected; objects created with plain new skip
        // this step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * The a overloads pick the field by argument type: Integer sets type, String sets title,
     * boolean sets checked and byte[] sets thumbnail. A bare a(null) does not compile because it
     * is ambiguous.
     */
    @Override
    public String a() {
        return title;
    }

    @Override
    public void a(Integer type) {
        this.type = type;
    }

    @Override
    public void a(String title) {
        this.title = title;
    }

    @Override
    public void a(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void a(byte[] thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public String b() {
        return tag;
    }

    @Override
    public void b(String tag) {
        this.tag = tag;
    }

    @Override
    public void d(String domain) {
        this.domain = domain;
    }

    @Override
    public byte[] d() {
        return thumbnail;
    }

    @Override
    public boolean e() {
        return checked;
    }

    @Override
    public String h() {
        return domain;
    }

    @Override
    public Integer realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }
}

package com.galnetra.ddd.bean;

import app.db.d1;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm entity with accessors for filePath, scanTime, isDeleted, type and url.
 */
public class ScanHistoryDataBean extends RealmObject implements d1 {

    /**
     * Only Realm proxy instances get the object context injected.
     */
    public ScanHistoryDataBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Realm proxy accessors
    @Override
    public long m() {
        return scanTime;
    }

    @Override
    public String a() {
        return filePath;
    }

    public String url;

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    public int type;

    public String filePath;

    public long scanTime;

    public boolean isDeleted;

    /**
     * An int argument widens to long and lands here, so a(5) sets scanTime.
     */
    @Override
    public void a(long scanTime) {
        this.scanTime = scanTime;
    }

    @Override
    public void a(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$url(String url) {
        this.url = url;
    }

    @Override
    public void a(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * Returns the stored isDeleted value.
     */
    @Override
    public boolean e() {
        return isDeleted;
    }

}

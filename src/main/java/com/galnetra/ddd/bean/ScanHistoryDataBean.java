/*
 * Defines a Realm-persisted scan record with a url, an int type, a file path, a long scan time and
 * a deleted flag, with no primary key. filePath is stored in column title, scanTime in creatDate
 * and isDeleted in isSave, and getTitle returns filePath.
 */
package com.galnetra.ddd.bean;

import io.realm.RealmObject;
import io.realm.annotations.RealmField;
import io.realm.internal.RealmObjectProxy;

public class ScanHistoryDataBean extends RealmObject {

    public ScanHistoryDataBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Realm proxy accessors
    public long m() {
        return scanTime;
    }

    public String a() {
        return filePath;
    }

    public String url;

    public int realmGet$type() {
        return type;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }

    public int type;

    @RealmField("title")
    public String filePath;

    @RealmField("creatDate")
    public long scanTime;

    /**
     * Stored in the isSave column, so queries on that column read this flag's value.
     */
    @RealmField("isSave")
    public boolean isDeleted;

    /**
     * An int argument such as a(5) widens to long and lands here as scanTime, not in a(String) or
     * a(boolean).
     */
    public void a(long scanTime) {
        this.scanTime = scanTime;
    }

    public void a(String filePath) {
        this.filePath = filePath;
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public void a(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public boolean e() {
        return isDeleted;
    }

    public String getTitle() {
        return filePath;
    }

    public long getScanTime() {
        return scanTime;
    }

    public void setScanTime(long scanTime) {
        this.scanTime = scanTime;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

}

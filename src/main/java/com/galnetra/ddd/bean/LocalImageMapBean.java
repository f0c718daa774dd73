/*
 * Holds one day's group of local images as a Realm object. day is the group's key text, and
 * localImageBeanList holds its LocalImageBean entries. The named accessors delegate to c(), j()
 * and a(), so either form reads and writes the same two fields.
 */
package com.galnetra.ddd.bean;


import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 本地图片按天分组的集合实体类
 */
public class LocalImageMapBean extends RealmObject {

    /** 时间，按天分组 */
    public String day;
    /** 这一天内的所有图片 */
    public RealmList<LocalImageBean> localImageBeanList;

    public LocalImageMapBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String getDay() {
        return c();
    }

    public void setDay(String day) {
        c(day);
    }

    public RealmList<LocalImageBean> getLocalImageBeanList() {
        return j();
    }

    /**
     * The list passes to a(), which stores the reference itself.
     */
    public void setLocalImageBeanList(RealmList<LocalImageBean> localImageBeanList) {
        a(localImageBeanList);
    }

    public void a(RealmList localImageBeanList) {
        this.localImageBeanList = localImageBeanList;
    }

    public String c() {
        return day;
    }

    public void c(String day) {
        this.day = day;
    }

    public RealmList j() {
        return localImageBeanList;
    }
}

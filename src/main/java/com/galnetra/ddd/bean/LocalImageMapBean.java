package com.galnetra.ddd.bean;

import app.db.z0;

import app.db.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * 本地图片按天分组的集合实体类
 */
public class LocalImageMapBean extends RealmObject implements z0 {

    /** 时间，按天分组 */
    public String day;
    /** 这一天内的所有图片 */
    public RealmList<LocalImageBean> localImageBeanList;

    /**
     * Only Realm proxy instances get the context injected.
     */
    public LocalImageMapBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * The accessors delegate to the interface methods. c() returns day, c(String) sets day, a sets
     * the list and j returns it.
     */
    public String getDay() {
        return c();
    }

    public void setDay(String day) {
        c(day);
    }

    public RealmList<LocalImageBean> getLocalImageBeanList() {
        return j();
    }

    public void setLocalImageBeanList(RealmList<LocalImageBean> localImageBeanList) {
        a(localImageBeanList);
    }

    @Override
    public void a(RealmList localImageBeanList) {
        this.localImageBeanList = localImageBeanList;
    }

    @Override
    public String c() {
        return day;
    }

    @Override
    public void c(String day) {
        this.day = day;
    }

    @Override
    public RealmList j() {
        return localImageBeanList;
    }
}

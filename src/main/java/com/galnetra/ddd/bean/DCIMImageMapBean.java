/*
 * Holds one day's group of DCIM images as a Realm object: day names the group, and
 * dcimImageBeanList holds its LocalImageBean entries. The named getters and setters go through c()
 * and l(). The two c overloads are picked by argument type, with a String setting day and a
 * RealmList setting the list.
 */
package com.galnetra.ddd.bean;


import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * DCIM图片按天分组的集合实体类
 */
public class DCIMImageMapBean extends RealmObject {

    /** 时间，按天分组 */
    public String day;
    /** 这一天内的所有图片 */
    public RealmList<LocalImageBean> dcimImageBeanList;

    public DCIMImageMapBean() {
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

    public RealmList<LocalImageBean> getDcimImageBeanList() {
        return l();
    }

    public void setDcimImageBeanList(RealmList<LocalImageBean> dcimImageBeanList) {
        c(dcimImageBeanList);
    }

    public String c() {
        return day;
    }

    public void c(RealmList dcimImageBeanList) {
        this.dcimImageBeanList = dcimImageBeanList;
    }

    public void c(String day) {
        this.day = day;
    }

    public RealmList l() {
        return dcimImageBeanList;
    }
}

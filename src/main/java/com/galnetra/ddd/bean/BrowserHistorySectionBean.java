/*
 * Groups history entries under one section for an expandable list. The section stores its title as
 * the primary key column sectionTime and its entries as the RealmList column sectionList. The
 * three BaseGroupBean methods all read children through i().
 */
package com.galnetra.ddd.bean;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;


import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.internal.RealmObjectProxy;

/**
 * Section bean of a history section.
 */
public class BrowserHistorySectionBean extends RealmObject implements BaseExpandableRecyclerViewAdapter.BaseGroupBean {

    /**
     * As the primary key, two sections with the same title cannot both be stored in one Realm.
     */
    @PrimaryKey
    @RealmField("sectionTime")
    public String title;
    @RealmField("sectionList")
    public RealmList<BrowserHistoryItemBean> children;

    public BrowserHistorySectionBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Object getChildAt(int index) {
        // An index at or past the end returns null instead of throwing: with 3 children,
        // getChildAt(3) gives null.
        if (i().size() <= index) {
            return null;
        }
        return i().get(index);
    }

    @Override
    public int getChildCount() {
        return i().size();
    }

    @Override
    public boolean isExpandable() {
        // A section with no entries reports itself as not expandable.
        return i().size() > 0;
    }

    public void b(RealmList value) {
        this.children = value;
    }

    public void e(String value) {
        this.title = value;
    }

    public String f() {
        return title;
    }

    public RealmList i() {
        return children;
    }

    public RealmList<BrowserHistoryItemBean> getSectionList() {
        return children;
    }

    public String getSectionTime() {
        return title;
    }

    public String getTitle() {
        return title;
    }
}

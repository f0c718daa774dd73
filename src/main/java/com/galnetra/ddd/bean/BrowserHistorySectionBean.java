package com.galnetra.ddd.bean;

import com.hgdendi.expandablerecycleradapter.BaseExpandableRecyclerViewAdapter;

import app.db.t0;

import app.db.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Section bean of a history section.
 */
public class BrowserHistorySectionBean extends RealmObject implements BaseExpandableRecyclerViewAdapter.BaseGroupBean, t0 {

    public String title;
    public RealmList<BrowserHistoryItemBean> children;

    public BrowserHistorySectionBean() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public Object getChildAt(int index) {
        // An index at or past the end returns null, but a negative index is not checked. A null
        // children list makes all three child methods throw.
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
        // A section can be expanded only when it has at least one child.
        return i().size() > 0;
    }

    @Override
    public void b(RealmList value) {
        this.children = value;
    }

    @Override
    public void e(String value) {
        this.title = value;
    }

    @Override
    public String f() {
        return title;
    }

    /**
     * All child access goes through this getter, which returns the stored list itself.
     */
    @Override
    public RealmList i() {
        return children;
    }
}

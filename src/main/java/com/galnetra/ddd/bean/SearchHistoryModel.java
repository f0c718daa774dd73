/*
 * Defines a Realm-persisted search entry keyed by queryText, which is stored in column title,
 * alongside a separate keyword.
 */
package com.galnetra.ddd.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.internal.RealmObjectProxy;

public class SearchHistoryModel  extends RealmObject {
    /**
     * As primary key, queryText is unique per row. getTitle and a() both return it, and a(String)
     * writes it.
     */
    @PrimaryKey
    @RealmField("title")
    public String queryText;
    public String keyword;

    public SearchHistoryModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Realm proxy accessors
    public String getTitle() {
        return queryText;
    }

    public String b() {
        return keyword;
    }

    public void b(String keyword) {
        this.keyword = keyword;
    }

    public String a() {
        return queryText;
    }

    public void a(String queryText) {
        this.queryText = queryText;
    }
}

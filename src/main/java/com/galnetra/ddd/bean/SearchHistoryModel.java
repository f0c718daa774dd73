package com.galnetra.ddd.bean;

import app.db.f1;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * a reads and writes queryText, and b reads and writes keyword. Each setter changes only its own
 * field.
 */
public class SearchHistoryModel  extends RealmObject  implements f1{
    public String queryText;
    public String keyword;

    public SearchHistoryModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // Realm proxy accessors
    @Override
    public String b() {
        return keyword;
    }

    @Override
    public void b(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public String a() {
        return queryText;
    }

    @Override
    public void a(String queryText) {
        this.queryText = queryText;
    }
}

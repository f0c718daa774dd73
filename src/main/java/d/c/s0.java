/*
 * Maps a browser-history section to a Realm row, keyed by the string primary key sectionTime, with
 * a link list of BrowserHistoryItemBean rows. The static block declares the schema, and the nested
 * type a resolves its column indexes. Each accessor reads or writes the row through the proxy
 * state d_4, which realm$injectObjectContext fills from the thread-local context d.c.a.h.
 * copyOrUpdate fills that context just before it constructs s0 and calls a() on it afterward.
 * copyOrUpdate turns an unmanaged bean into a row, createDetachedCopy turns a row back into an
 * unmanaged bean, and q0 handles the items in both.
 */
package d.c;

import com.galnetra.ddd.bean.BrowserHistoryItemBean;
import com.galnetra.ddd.bean.BrowserHistorySectionBean;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class s0 extends BrowserHistorySectionBean
    implements d.c.g1.n, t0 {

    /**
     * Holds column indexes for this class, looked up by property name in the schema; copyOrUpdate
     * and the accessors read f and g to reach each column.
     */
    public static final class a extends d.c.g1.c_2 {
        // columns of sectionTime and sectionList
        public long f;
        public long g;
        /**
         * Unlike f and g, this is read from the schema info itself rather than from a property
         * name; copyOrUpdate passes it as the second argument of each OsObjectBuilder it creates.
         */
        public long e;

        public a(OsSchemaInfo osSchemaInfo) {
            // The 2 matches the two columns looked up below.
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("BrowserHistorySectionBean");
            this.f = a("sectionTime", "sectionTime", objectSchemaInfo);
            this.g = a("sectionList", "sectionList", objectSchemaInfo);
            this.e = objectSchemaInfo.a();
        }

        @Override
        public final void a(d.c.g1.c_2 rawSrc, d.c.g1.c_2 rawDst) {
            a src = (a) rawSrc;
            a dst = (a) rawDst;
            dst.f = src.f;
            dst.g = src.g;
            dst.e = src.e;
        }
    }

    public static final OsObjectSchemaInfo f;

    /**
     * Column indexes taken from the context in realm$injectObjectContext; the accessors read f and
     * g from here.
     */
    public a c_4;

    /**
     * Proxy state holding the realm (e), the row (c) and the flags b, f and g copied from the
     * context; every accessor below goes through it.
     */
    public x<BrowserHistorySectionBean> d_4;

    /**
     * Cached list wrapper, created on the first i() call and returned by later calls.
     */
    public d0<BrowserHistoryItemBean> e;

    static {
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        // sectionTime is the primary key and indexed; sectionList links to BrowserHistoryItemBean rows
        persistedProperties[0] = Property.nativeCreatePersistedProperty("sectionTime", Property.a(RealmFieldType.STRING, false), true, true);
        // The last argument names the target class, so it must match the schema name of
        // BrowserHistoryItemBean.
        persistedProperties[1] = Property.nativeCreatePersistedLinkProperty("sectionList", Property.a(RealmFieldType.LIST, false), "BrowserHistoryItemBean");
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("BrowserHistorySectionBean", null);
        OsObjectSchemaInfo.nativeAddProperties(info.a, persistedProperties, computedProperties);
        f = info;
    }

    public s0() {
        this.d_4.b();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.d_4 != null) {
            return;
        }

        d.c.a.c_2 context = (d.c.a.c_2) d.c.a.h.get();
        this.c_4 = (a) context.c;

        this.d_4 = new x<>(this);
        this.d_4.e = context.a;
        this.d_4.c = context.b;
        this.d_4.f = context.d;
        this.d_4.g = context.e;
    }

    @Override
    public x<?> realmGet$proxyState() {
        return this.d_4;
    }

    @Override
    public String f() {
        // As in every accessor here, e.g() is called on the realm before the row is touched.
        this.d_4.e.g();
        return this.d_4.c.getString(this.c_4.f);
    }

    @Override
    public void e(String str) {
        if (this.d_4.b) {
            return;
        }
        this.d_4.e.g();
        throw new RealmException("Primary key field 'sectionTime' cannot be changed after object was created.");
    }

    @Override
    public d0<BrowserHistoryItemBean> i() {
        this.d_4.e.g();
        d0<BrowserHistoryItemBean> realmList = this.e;
        if (realmList != null) {
            return realmList;
        }
        d0<BrowserHistoryItemBean> realmList2 = new d0<>(BrowserHistoryItemBean.class, this.d_4.c.getModelList(this.c_4.g), this.d_4.e);
        this.e = realmList2;
        return realmList2;
    }

    @Override
    public void b(d0<BrowserHistoryItemBean> realmList) {
        if (this.d_4.b) {
            if (!this.d_4.f) {
                return;
            }
            if (this.d_4.g.contains("sectionList")) {
                return;
            }
            if (realmList != null && !realmList.b()) {
                // copy unmanaged items into the realm before linking them
                y realm = (y) this.d_4.e;
                d0<BrowserHistoryItemBean> realmList2 = new d0<>();
                Iterator<BrowserHistoryItemBean> it = realmList.iterator();
                while (it.hasNext()) {
                    BrowserHistoryItemBean next = it.next();
                    if (next != null && !h0.isManaged(next)) {
                        next = (BrowserHistoryItemBean) realm.a(next, new o[0]);
                    }
                    realmList2.add(next);
                }
                realmList = realmList2;
            }
        }
        this.d_4.e.g();
        OsList modelList = this.d_4.c.getModelList(this.c_4.g);
        // If the sizes differ or null is passed, the stored list is cleared and then rebuilt from
        // row indexes; null leaves it empty. For example, 3 stored and 2 given means clear, then
        // add 2. If the sizes are equal, each slot is overwritten in place.
        if (realmList == null || ((long) realmList.size()) != modelList.a()) {
            OsList.nativeRemoveAll(modelList.a);
            if (realmList == null) {
                return;
            }
            int size = realmList.size();
            for (int index = 0; index < size; index++) {
                BrowserHistoryItemBean next2 = realmList.get(index);
                // d_4.a is called on each item before its row index is read.
                this.d_4.a(next2);
                OsList.nativeAddRow(modelList.a, ((d.c.g1.n) next2).realmGet$proxyState().c.getIndex());
            }
            return;
        }
        int size = realmList.size();
        for (int index2 = 0; index2 < size; index2++) {
            BrowserHistoryItemBean next3 = realmList.get(index2);
            this.d_4.a(next3);
            modelList.a(index2, ((d.c.g1.n) next3).realmGet$proxyState().c.getIndex());
        }
    }

    @Override
    public String toString() {
        if (!h0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("BrowserHistorySectionBean = proxy[");
        sb.append("{sectionTime:");
        sb.append(f() != null ? f() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{sectionList:");
        sb.append("RealmList<BrowserHistoryItemBean>[");
        sb.append(i().size());
        sb.append("]");
        sb.append("}");
        sb.append("]");
        return sb.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != s0.class) {
            return false;
        }
        s0 that = (s0) other;
        String path = this.d_4.e.b.c_4;
        String otherPath = that.d_4.e.b.c_4;
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = this.d_4.c.getTable().c();
        String otherTableName = that.d_4.c.getTable().c();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        return this.d_4.c.getIndex() == that.d_4.c.getIndex();
    }

    @Override
    public int hashCode() {
        String path = this.d_4.e.b.c_4;
        String tableName = this.d_4.c.getTable().c();
        long index = this.d_4.c.getIndex();
        return ((527 + (path != null ? path.hashCode() : 0)) * 31 + (tableName != null ? tableName.hashCode() : 0)) * 31 + (int) (index ^ (index >>> 32));
    }

    public static a createColumnInfo(OsSchemaInfo schemaInfo) {
        return new a(schemaInfo);
    }

    // With update set, a row holding the same primary key is overwritten in place.
    public static BrowserHistorySectionBean copyOrUpdate(y realm, a columnInfo, BrowserHistorySectionBean object, boolean update, Map<f0, d.c.g1.n> map2, Set<o> importFlags) {
        BrowserHistorySectionBean browserHistorySectionBean;
        boolean canUpdate;
        // If the source is managed by a realm with a different a_3, this throws. If it shares this
        // realm's path, it is returned unchanged; a managed object from another path falls through
        // and is copied.
        if (object instanceof d.c.g1.n) {
            d.c.g1.n realmObjectProxy = (d.c.g1.n) object;
            if (realmObjectProxy.realmGet$proxyState().e != null) {
                d.c.a baseRealm = realmObjectProxy.realmGet$proxyState().e;
                if (baseRealm.a_3 != realm.a_3) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (baseRealm.b.c_4.equals(realm.b.c_4)) {
                    return object;
                }
            }
        }
        d.c.a.c_2 realmObjectContext = (d.c.a.c_2) d.c.a.h.get();
        // map2 maps each source to its proxy for the whole copy, so a bean reached twice yields
        // one proxy.
        d.c.g1.n realmObjectProxy2 = map2.get(object);
        if (realmObjectProxy2 != null) {
            return (BrowserHistorySectionBean) realmObjectProxy2;
        }
        s0 browserHistorySectionRealmProxy = null;
        if (!update) {
            browserHistorySectionBean = browserHistorySectionRealmProxy;
            canUpdate = update;
        } else {
            Table table = realm.i.b(BrowserHistorySectionBean.class);
            long index = columnInfo.f;
            String sectionTime = object.f();
            // A null key uses the one-argument lookup. A result of -1 means no matching row, so
            // canUpdate becomes false and a new row is inserted instead.
            long rowIndex = sectionTime == null ? table.a(index) : table.a(index, sectionTime);
            if (rowIndex == -1) {
                browserHistorySectionBean = null;
                canUpdate = false;
            } else {
                try {
                    UncheckedRow row = table.e(rowIndex);
                    List<String> excludeFields = Collections.emptyList();
                    // The context is filled right before new s0() so that injection picks up this
                    // realm, row and columns; a() in finally runs even if construction throws.
                    realmObjectContext.a = realm;
                    realmObjectContext.b = row;
                    realmObjectContext.c = columnInfo;
                    realmObjectContext.d = false;
                    realmObjectContext.e = excludeFields;
                    browserHistorySectionRealmProxy = new s0();
                    map2.put(object, browserHistorySectionRealmProxy);
                } finally {
                    realmObjectContext.a();
                }
                canUpdate = update;
                browserHistorySectionBean = browserHistorySectionRealmProxy;
            }
        }
        if (canUpdate) {
            Table table2 = realm.i.b(BrowserHistorySectionBean.class);
            // On the update path, the key and the whole link list are written through the builder,
            // and g() applies them to the matched row. An item already in map2 is reused; any
            // other item is copied by q0.a with update true.
            OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table2, columnInfo.e, importFlags);
            osObjectBuilder.a(columnInfo.f, object.f());
            d0<BrowserHistoryItemBean> sectionList = object.i();
            if (sectionList != null) {
                d0 realmList = new d0();
                for (int i = 0; i < sectionList.size(); i++) {
                    BrowserHistoryItemBean browserHistoryItemBean = (BrowserHistoryItemBean) sectionList.get(i);
                    BrowserHistoryItemBean browserHistoryItemBean2 = (BrowserHistoryItemBean) map2.get(browserHistoryItemBean);
                    if (browserHistoryItemBean2 != null) {
                        realmList.add(browserHistoryItemBean2);
                    } else {
                        realm.i.a();
                        realmList.add(q0.a(realm, (q0.a) realm.i.f.a(BrowserHistoryItemBean.class), browserHistoryItemBean, true, map2, importFlags));
                    }
                }
                osObjectBuilder.a(columnInfo.g, realmList);
            } else {
                // A null source list is written as an empty list, which removes the row's existing
                // links.
                osObjectBuilder.a(columnInfo.g, new d0());
            }
            osObjectBuilder.g();
            return browserHistorySectionBean;
        }
        BrowserHistorySectionBean browserHistorySectionBean3 = (BrowserHistorySectionBean) map2.get(object);
        if (browserHistorySectionBean3 != null) {
            return browserHistorySectionBean3;
        }
        Table table3 = realm.i.b(BrowserHistorySectionBean.class);
        OsObjectBuilder osObjectBuilder2 = new OsObjectBuilder(table3, columnInfo.e, importFlags);
        osObjectBuilder2.a(columnInfo.f, object.f());
        // The insert path builds a row holding only the key; the list is filled afterward through
        // the new proxy.
        UncheckedRow row = osObjectBuilder2.a();

        d.c.a.c_2 realmObjectContext2 = (d.c.a.c_2) d.c.a.h.get();
        l0 schema = realm.n();
        schema.a();
        d.c.g1.c_2 rowColumnInfo = schema.f.a(BrowserHistorySectionBean.class);
        List<String> excludeFields = Collections.emptyList();
        realmObjectContext2.a = realm;
        realmObjectContext2.b = row;
        realmObjectContext2.c = rowColumnInfo;
        realmObjectContext2.d = false;
        realmObjectContext2.e = excludeFields;
        s0 realmObjectProxy3 = new s0();
        realmObjectContext2.a();
        // Registered before the items are copied, so any lookup of object made during those copies
        // gets this proxy.
        map2.put(object, realmObjectProxy3);
        d0<BrowserHistoryItemBean> sectionList2 = object.i();
        if (sectionList2 != null) {
            d0<BrowserHistoryItemBean> sectionList3 = realmObjectProxy3.i();
            // Cleared first, so the list ends up holding exactly the source items in source order.
            sectionList3.clear();
            for (int i = 0; i < sectionList2.size(); i++) {
                BrowserHistoryItemBean browserHistoryItemBean3 = (BrowserHistoryItemBean) sectionList2.get(i);
                BrowserHistoryItemBean browserHistoryItemBean4 = (BrowserHistoryItemBean) map2.get(browserHistoryItemBean3);
                if (browserHistoryItemBean4 != null) {
                    sectionList3.add(browserHistoryItemBean4);
                } else {
                    realm.i.a();
                    sectionList3.add(q0.a(realm, (q0.a) realm.i.f.a(BrowserHistoryItemBean.class), browserHistoryItemBean3, update, map2, importFlags));
                }
            }
        }
        return realmObjectProxy3;
    }

    /**
     * Builds an unmanaged copy down to maxDepth. map keeps each source's copy with the depth it
     * was made at. A copy made at the same depth or shallower is returned as it is; one made
     * deeper is refilled at the new, smaller depth. For example, with maxDepth 1 and currentDepth
     * 0, the key is copied and each item goes to q0.a at depth 1.
     */
    public static BrowserHistorySectionBean createDetachedCopy(BrowserHistorySectionBean realmObject, int currentDepth, int maxDepth, Map<f0, d.c.g1.n.a<f0>> map) {
        BrowserHistorySectionBean browserHistorySectionBean;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        d.c.g1.n.a cacheData = map.get(realmObject);
        if (cacheData == null) {
            browserHistorySectionBean = new BrowserHistorySectionBean();
            map.put(realmObject, new d.c.g1.n.a<>(currentDepth, browserHistorySectionBean));
        } else if (currentDepth >= cacheData.a) {
            return (BrowserHistorySectionBean) cacheData.b;
        } else {
            BrowserHistorySectionBean browserHistorySectionBean2 = (BrowserHistorySectionBean) cacheData.b;
            cacheData.a = currentDepth;
            browserHistorySectionBean = browserHistorySectionBean2;
        }
        browserHistorySectionBean.e(realmObject.f());
        if (currentDepth == maxDepth) {
            // At maxDepth the list is set to null, not to an empty list.
            browserHistorySectionBean.b(null);
        } else {
            d0<BrowserHistoryItemBean> sectionList = realmObject.i();
            d0<BrowserHistoryItemBean> realmList2 = new d0<>();
            browserHistorySectionBean.b(realmList2);
            int nextDepth = currentDepth + 1;
            int size = sectionList.size();
            for (int index = 0; index < size; index++) {
                realmList2.add(q0.a((BrowserHistoryItemBean) sectionList.get(index), nextDepth, maxDepth, map));
            }
        }
        return browserHistorySectionBean;
    }
}

/*
 * Maps DCIMImageMapBean to a Realm row holding a string day, which is neither a primary key nor
 * indexed, and a link list of LocalImageBean rows. The nested type a resolves the column indexes,
 * and the static block declares the schema. The accessors go through the proxy state d_4, filled
 * from the thread-local context that copyOrUpdate sets before constructing u0. With no key to
 * match, copyOrUpdate builds a new row for every unmanaged source. Items are passed to w0 both
 * there and in createDetachedCopy.
 */
package d.c;

import com.galnetra.ddd.bean.DCIMImageMapBean;
import com.galnetra.ddd.bean.LocalImageBean;

import io.realm.RealmFieldType;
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

public class u0 extends DCIMImageMapBean
    implements d.c.g1.n, v0 {

    /**
     * Column indexes for this class, looked up by name; the accessors read f and g to reach the
     * two columns.
     */
    public static final class a extends d.c.g1.c_2 {
        // columns of day and dcimImageBeanList
        public long f;
        public long g;
        /**
         * Read from the schema info itself; copyOrUpdate passes it to OsObjectBuilder.
         */
        public long e;

        public a(OsSchemaInfo osSchemaInfo) {
            super(2, true);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("DCIMImageMapBean");
            this.f = a("day", "day", objectSchemaInfo);
            this.g = a("dcimImageBeanList", "dcimImageBeanList", objectSchemaInfo);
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

    public a c_4;

    public x<DCIMImageMapBean> d_4;

    /**
     * Cached list wrapper, created on the first l() call.
     */
    public d0<LocalImageBean> e;

    static {
        long[] persistedProperties = new long[2];
        long[] computedProperties = new long[0];
        // day is a plain string; dcimImageBeanList links to LocalImageBean rows
        persistedProperties[0] = Property.nativeCreatePersistedProperty("day", Property.a(RealmFieldType.STRING, false), false, false);
        persistedProperties[1] = Property.nativeCreatePersistedLinkProperty("dcimImageBeanList", Property.a(RealmFieldType.LIST, false), "LocalImageBean");
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("DCIMImageMapBean", null);
        OsObjectSchemaInfo.nativeAddProperties(info.a, persistedProperties, computedProperties);
        f = info;
    }

    public u0() {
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
    public String c() {
        this.d_4.e.g();
        return this.d_4.c.getString(this.c_4.f);
    }

    @Override
    public void c(String str) {
        if (!this.d_4.b) {
            this.d_4.e.g();
            if (str == null) {
                this.d_4.c.setNull(this.c_4.f);
            } else {
                this.d_4.c.setString(this.c_4.f, str);
            }
        } else if (this.d_4.f) {
            d.c.g1.p row = this.d_4.c;
            if (str == null) {
                row.getTable().a(this.c_4.f, row.getIndex(), true);
            } else {
                row.getTable().a(this.c_4.f, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public d0<LocalImageBean> l() {
        this.d_4.e.g();
        d0<LocalImageBean> realmList = this.e;
        if (realmList != null) {
            return realmList;
        }
        d0<LocalImageBean> realmList2 = new d0<>(LocalImageBean.class, this.d_4.c.getModelList(this.c_4.g), this.d_4.e);
        this.e = realmList2;
        return realmList2;
    }

    @Override
    public void c(d0<LocalImageBean> realmList) {
        if (this.d_4.b) {
            if (!this.d_4.f) {
                return;
            }
            if (this.d_4.g.contains("dcimImageBeanList")) {
                return;
            }
            if (realmList != null && !realmList.b()) {
                // copy unmanaged items into the realm before linking them
                y realm = (y) this.d_4.e;
                d0<LocalImageBean> realmList2 = new d0<>();
                Iterator<LocalImageBean> it = realmList.iterator();
                while (it.hasNext()) {
                    LocalImageBean next = it.next();
                    if (next != null && !h0.isManaged(next)) {
                        next = (LocalImageBean) realm.a(next, new o[0]);
                    }
                    realmList2.add(next);
                }
                realmList = realmList2;
            }
        }
        this.d_4.e.g();
        OsList modelList = this.d_4.c.getModelList(this.c_4.g);
        // A size mismatch or null clears the stored list and re-adds the rows; for example, 2
        // stored and 4 given means clear, then add 4. Equal sizes overwrite each slot by index.
        if (realmList == null || ((long) realmList.size()) != modelList.a()) {
            OsList.nativeRemoveAll(modelList.a);
            if (realmList == null) {
                return;
            }
            int size = realmList.size();
            for (int index = 0; index < size; index++) {
                LocalImageBean next2 = realmList.get(index);
                this.d_4.a(next2);
                OsList.nativeAddRow(modelList.a, ((d.c.g1.n) next2).realmGet$proxyState().c.getIndex());
            }
            return;
        }
        int size = realmList.size();
        for (int index2 = 0; index2 < size; index2++) {
            LocalImageBean next3 = realmList.get(index2);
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
        sb.append("DCIMImageMapBean = proxy[");
        sb.append("{day:");
        sb.append(c() != null ? c() : "null");
        sb.append("}");
        sb.append(",");
        sb.append("{dcimImageBeanList:");
        sb.append("RealmList<LocalImageBean>[");
        sb.append(l().size());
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
        if (other == null || other.getClass() != u0.class) {
            return false;
        }
        u0 that = (u0) other;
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

    /**
     * update never selects an existing row here; it is only handed to w0.copyOrUpdate for each
     * list item.
     */
    public static DCIMImageMapBean copyOrUpdate(y realm, a columnInfo, DCIMImageMapBean object, boolean update, Map<f0, d.c.g1.n> map2, Set<o> importFlags) {
        if (object instanceof d.c.g1.n) {
            d.c.g1.n realmObjectProxy = (d.c.g1.n) object;
            if (realmObjectProxy.realmGet$proxyState().e != null) {
                d.c.a baseRealm = realmObjectProxy.realmGet$proxyState().e;
                // A different a_3 throws; the same realm path returns the object unchanged.
                if (baseRealm.a_3 != realm.a_3) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (baseRealm.b.c_4.equals(realm.b.c_4)) {
                    return object;
                }
            }
        }
        d.c.a.c_2 realmObjectContext = (d.c.a.c_2) d.c.a.h.get();
        // A source already copied during this call tree returns its existing proxy.
        d.c.g1.n realmObjectProxy2 = map2.get(object);
        if (realmObjectProxy2 != null) {
            return (DCIMImageMapBean) realmObjectProxy2;
        }
        d.c.g1.n realmObjectProxy3 = map2.get(object);
        if (realmObjectProxy3 != null) {
            return (DCIMImageMapBean) realmObjectProxy3;
        }
        Table table = realm.i.b(DCIMImageMapBean.class);
        OsObjectBuilder osObjectBuilder2 = new OsObjectBuilder(table, columnInfo.e, importFlags);
        osObjectBuilder2.a(columnInfo.f, object.c());
        // Creates a new row holding only day; the list is filled afterward through the proxy.
        UncheckedRow row = osObjectBuilder2.a();

        d.c.a.c_2 realmObjectContext2 = (d.c.a.c_2) d.c.a.h.get();
        l0 schema = realm.n();
        schema.a();
        d.c.g1.c_2 rowColumnInfo = schema.f.a(DCIMImageMapBean.class);
        List<String> excludeFields = Collections.emptyList();
        // Fills the context right before new u0() so that injection binds this realm and row.
        realmObjectContext2.a = realm;
        realmObjectContext2.b = row;
        realmObjectContext2.c = rowColumnInfo;
        realmObjectContext2.d = false;
        realmObjectContext2.e = excludeFields;
        u0 realmObjectProxy4 = new u0();
        realmObjectContext2.a();
        // Registered before the items are copied, so a later lookup of object finds this proxy.
        map2.put(object, realmObjectProxy4);
        d0<LocalImageBean> dcimImageBeanList2 = object.l();
        if (dcimImageBeanList2 != null) {
            d0<LocalImageBean> dcimImageBeanList3 = realmObjectProxy4.l();
            // Cleared so the new row's list holds exactly the source items, in order.
            dcimImageBeanList3.clear();
            for (int i = 0; i < dcimImageBeanList2.size(); i++) {
                LocalImageBean localImageBean = (LocalImageBean) dcimImageBeanList2.get(i);
                LocalImageBean cachedLocalImageBean = (LocalImageBean) map2.get(localImageBean);
                if (cachedLocalImageBean != null) {
                    dcimImageBeanList3.add(cachedLocalImageBean);
                } else {
                    realm.i.a();
                    dcimImageBeanList3.add(w0.copyOrUpdate(realm, (w0.a) realm.i.f.a(LocalImageBean.class), localImageBean, update, map2, importFlags));
                }
            }
        }
        return realmObjectProxy4;
    }

    /**
     * Makes an unmanaged copy down to maxDepth, using map to reuse copies. A copy cached at the
     * same depth or shallower is returned; one cached deeper is refilled at the smaller depth.
     * Items go to w0.createDetachedCopy at currentDepth + 1.
     */
    public static DCIMImageMapBean createDetachedCopy(DCIMImageMapBean realmObject, int currentDepth, int maxDepth, Map<f0, d.c.g1.n.a<f0>> map) {
        DCIMImageMapBean dcimImageMapBean;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        d.c.g1.n.a cacheData = map.get(realmObject);
        if (cacheData == null) {
            dcimImageMapBean = new DCIMImageMapBean();
            map.put(realmObject, new d.c.g1.n.a<>(currentDepth, dcimImageMapBean));
        } else if (currentDepth >= cacheData.a) {
            return (DCIMImageMapBean) cacheData.b;
        } else {
            dcimImageMapBean = (DCIMImageMapBean) cacheData.b;
            cacheData.a = currentDepth;
        }
        dcimImageMapBean.c(realmObject.c());
        if (currentDepth == maxDepth) {
            // The cast picks the list overload c(d0) over c(String), because a bare null would be
            // ambiguous; at maxDepth the list stays null.
            dcimImageMapBean.c((d0<LocalImageBean>) null);
        } else {
            d0<LocalImageBean> dcimImageBeanList2 = realmObject.l();
            d0<LocalImageBean> realmList2 = new d0<>();
            dcimImageMapBean.c(realmList2);
            int nextDepth = currentDepth + 1;
            int size = dcimImageBeanList2.size();
            for (int index = 0; index < size; index++) {
                realmList2.add(w0.createDetachedCopy((LocalImageBean) dcimImageBeanList2.get(index), nextDepth, maxDepth, map));
            }
        }
        return dcimImageMapBean;
    }
}

/*
 * Backs a BrowserHistoryItemBean with a row in the "BrowserHistoryItemBean" table.
 * HistoryItemColumnInfo resolves each property's column index, and the getters and setters read or
 * write the proxy's row through those indexes. A proxy takes its realm, row and column info from
 * the thread-local RealmContext in realm$injectObjectContext, so copyOrUpdate fills that context
 * before it constructs one. copyOrUpdate turns an unmanaged bean into a new row with a proxy over
 * it, while createDetachedCopy goes the other way, copying a stored object's fields into a plain
 * bean. Identity for equals and hashCode is the realm path, table name and row index, not the
 * field values.
 */
package app.db;

import com.galnetra.ddd.bean.BrowserHistoryItemBean;

import app.db.g1.ColumnInfoBase;
import app.db.g1.RealmObjectProxy;
import app.db.g1.RealmRow;

import io.realm.RealmFieldType;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HistoryItemRealmProxy extends BrowserHistoryItemBean
    implements RealmObjectProxy, HistoryItemRealmInterface {

    /**
     * Holds the column index of each of the seven properties, resolved by property name from the
     * "BrowserHistoryItemBean" object schema. The proxy's getters and setters address the row only
     * through these indexes, so a wrong index here reads or writes the wrong column.
     */
    public static final class HistoryItemColumnInfo extends ColumnInfoBase {
        public long imageThumbColumn;
        public long urlColumn;
        public long titleColumn;
        public long isSaveColumn;
        public long typeColumn;
        public long creatTimeColumn;
        public long updateTimeColumn;
        /**
         * Read from the object schema after the seven lookups; copyOrUpdate passes it to
         * OsObjectBuilder when it creates a row.
         */
        public long maxColumnIndex;

        public HistoryItemColumnInfo(OsSchemaInfo schemaInfo) {
            // The 7 equals the seven properties resolved below and the seven declared in the
            // static schema block; keep these counts in step when adding a property.
            super(7, true);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("BrowserHistoryItemBean");
            this.imageThumbColumn = a("imageThumb", "imageThumb", objectSchemaInfo);
            this.urlColumn = a("url", "url", objectSchemaInfo);
            this.titleColumn = a("title", "title", objectSchemaInfo);
            this.isSaveColumn = a("isSave", "isSave", objectSchemaInfo);
            this.typeColumn = a("type", "type", objectSchemaInfo);
            this.creatTimeColumn = a("creatTime", "creatTime", objectSchemaInfo);
            this.updateTimeColumn = a("updateTime", "updateTime", objectSchemaInfo);
            this.maxColumnIndex = objectSchemaInfo.a();
        }

        /**
         * Copies every index, maxColumnIndex included, from the first argument into the second, so
         * the argument order is source then destination. Both must be HistoryItemColumnInfo or the
         * casts throw ClassCastException.
         */
        @Override
        public final void copyColumnInfo(ColumnInfoBase columnInfoBase, ColumnInfoBase columnInfoBase2) {
            HistoryItemColumnInfo historyItemColumnInfo = (HistoryItemColumnInfo) columnInfoBase;
            HistoryItemColumnInfo historyItemColumnInfo2 = (HistoryItemColumnInfo) columnInfoBase2;
            historyItemColumnInfo2.imageThumbColumn = historyItemColumnInfo.imageThumbColumn;
            historyItemColumnInfo2.urlColumn = historyItemColumnInfo.urlColumn;
            historyItemColumnInfo2.titleColumn = historyItemColumnInfo.titleColumn;
            historyItemColumnInfo2.isSaveColumn = historyItemColumnInfo.isSaveColumn;
            historyItemColumnInfo2.typeColumn = historyItemColumnInfo.typeColumn;
            historyItemColumnInfo2.creatTimeColumn = historyItemColumnInfo.creatTimeColumn;
            historyItemColumnInfo2.updateTimeColumn = historyItemColumnInfo.updateTimeColumn;
            historyItemColumnInfo2.maxColumnIndex = historyItemColumnInfo.maxColumnIndex;
        }
    }

    // RealmObjectProxy的状态, 含该对象所属的Realm和行
    public ProxyState<BrowserHistoryItemBean> proxyState;
    /**
     * Set together with proxyState in realm$injectObjectContext; the accessors need both set
     * before any call.
     */
    public HistoryItemColumnInfo columnInfo;
    /**
     * Built once when the class loads and shared by all instances.
     */
    public static final OsObjectSchemaInfo schemaInfo;

    static {
        // Declares the seven properties in the same order as the column fields above, matching the
        // count 7 given to the builder. isSave is the only one whose last flag is true.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("BrowserHistoryItemBean", 7, 0);
        builder.a("imageThumb", RealmFieldType.BINARY, false, false, false);
        builder.a("url", RealmFieldType.STRING, false, false, false);
        builder.a("title", RealmFieldType.STRING, false, false, false);
        builder.a("isSave", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("type", RealmFieldType.INTEGER, false, false, false);
        builder.a("creatTime", RealmFieldType.STRING, false, false, false);
        builder.a("updateTime", RealmFieldType.STRING, false, false, false);
        schemaInfo = builder.a();
    }

    public HistoryItemRealmProxy() {
        proxyState.b();
    }

    /**
     * Builds a new HistoryItemColumnInfo on each call; nothing is cached here.
     */
    public static HistoryItemColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        return new HistoryItemColumnInfo(osSchemaInfo);
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Injection runs at most once per proxy. A second call keeps the existing state rather
        // than rereading the thread-local context, which may by then hold another object's row.
        if (this.proxyState != null) {
            return;
        }
        // Reads the current thread's context, so it only sees values set on this thread, as
        // copyOrUpdate sets them just before it constructs a proxy.
        final BaseRealm.RealmContext realmObjectContext = BaseRealm.localRealmContext.get();
        this.columnInfo = (HistoryItemColumnInfo) realmObjectContext.columnInfo;
        this.proxyState = new ProxyState<BrowserHistoryItemBean>(this);
        proxyState.realm = realmObjectContext.realm;
        proxyState.row = realmObjectContext.row;
        proxyState.acceptDefaultValue = realmObjectContext.acceptDefaultValue;
        proxyState.excludeFields = realmObjectContext.excludeFields;

    }

    @Override
    public boolean isSave() {
        proxyState.realm.checkIfValid();
        // Like every getter here, checks the realm first, then reads the column whose index comes
        // from columnInfo.
        return proxyState.row.getBoolean(columnInfo.isSaveColumn);
    }

    @Override
    public void setSave(boolean z) {
        // Outside construction the value goes to the row after the validity check. During
        // construction it is written through the row's table only when acceptDefaultValue is set;
        // otherwise the call does nothing. Every setter below follows this three-way rule.
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            this.proxyState.row.setBoolean(this.columnInfo.isSaveColumn, z);
        } else if (proxyState.acceptDefaultValue) {
            RealmRow row = proxyState.row;
            // During construction the write goes through the table with the row's index, since the
            // row setters are used only once construction is over.
            row.getTable().a(this.columnInfo.isSaveColumn, row.getIndex(), z, true);
        }
    }

    @Override
    public byte[] getImageThumb() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getBinaryByteArray(columnInfo.imageThumbColumn);
    }

    @Override
    public void setImageThumb(byte[] data) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            // A null array clears the column through setNull rather than going to
            // setBinaryByteArray; the construction branch below makes the same split.
            if (data == null) {
                this.proxyState.row.setNull(columnInfo.imageThumbColumn);
            } else {
                this.proxyState.row.setBinaryByteArray(columnInfo.imageThumbColumn, data);
            }
        } else if (proxyState.acceptDefaultValue) {
            RealmRow row = proxyState.row;
            if (data == null) {
                row.getTable().a(this.columnInfo.imageThumbColumn, row.getIndex(), true);
                return;
            }
            Table table = row.getTable();
            long columnIndex = this.columnInfo.imageThumbColumn;
            long index = row.getIndex();
            table.a();
            Table.nativeSetByteArray(table.a, columnIndex, index, data, true);
        }
    }

    @Override
    public String getCreatTime() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.creatTimeColumn);
    }

    @Override
    public void setCreatTime(String str) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(this.columnInfo.creatTimeColumn);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.creatTimeColumn, str);
            }
        } else if (this.proxyState.acceptDefaultValue) {
            RealmRow row = this.proxyState.row;
            if (str == null) {
                row.getTable().a(this.columnInfo.creatTimeColumn, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.creatTimeColumn, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public Integer realmGet$type() {
        proxyState.realm.checkIfValid();
        // The null check comes first so that a null column comes back as a null Integer rather
        // than as a number.
        if (this.proxyState.row.isNull(columnInfo.typeColumn)) {
            return null;
        }
        // The stored long is narrowed to int. Values written by setType come from an int, so that
        // round trip is exact: setType(7) stores 7L and this returns 7.
        return (int) this.proxyState.row.getLong(columnInfo.typeColumn);
    }

    @Override
    public void setType(Integer num) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (num == null) {
                this.proxyState.row.setNull(this.columnInfo.typeColumn);
                return;
            } else {
                // The Integer is unboxed and widened to long; the null branch above keeps the
                // unboxing from throwing NullPointerException.
                this.proxyState.row.setLong(this.columnInfo.typeColumn, num.intValue());
            }
        } else if (this.proxyState.acceptDefaultValue) {
            RealmRow row = this.proxyState.row;
            if (num == null) {
                row.getTable().a(this.columnInfo.typeColumn, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.typeColumn, row.getIndex(), num.intValue(), true);
            }
        }
    }

    @Override
    public String getTitle() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.titleColumn);
    }

    @Override
    public void setTitle(String str) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(columnInfo.titleColumn);
            } else {
                this.proxyState.row.setString(columnInfo.titleColumn, str);
            }
        } else if (proxyState.acceptDefaultValue) {
            RealmRow row = proxyState.row;
            // As in the other String setters, the return in the null branch keeps the non-null
            // write below from running.
            if (str == null) {
                row.getTable().a(columnInfo.titleColumn, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.titleColumn, row.getIndex(), str, true);
        }
    }

    @Override
    public String realmGet$url() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.urlColumn);
    }

    @Override
    public void realmSet$url(String str) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(columnInfo.urlColumn);
            } else {
                this.proxyState.row.setString(columnInfo.urlColumn, str);
            }
        } else if (proxyState.acceptDefaultValue) {
            RealmRow row = proxyState.row;
            if (str == null) {
                row.getTable().a(columnInfo.urlColumn, row.getIndex(), true);
                return;
            }
            row.getTable().a(columnInfo.urlColumn, row.getIndex(), str, true);
        }
    }

    @Override
    public String getUpdateTime() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.updateTimeColumn);
    }

    @Override
    public void setUpdateTime(String str) {
        if (!proxyState.underConstruction) {
            proxyState.realm.checkIfValid();
            if (str == null) {
                this.proxyState.row.setNull(this.columnInfo.updateTimeColumn);
                return;
            } else {
                this.proxyState.row.setString(this.columnInfo.updateTimeColumn, str);
            }
        } else if (this.proxyState.acceptDefaultValue) {
            RealmRow row = this.proxyState.row;
            if (str == null) {
                row.getTable().a(this.columnInfo.updateTimeColumn, row.getIndex(), true);
            } else {
                row.getTable().a(this.columnInfo.updateTimeColumn, row.getIndex(), str, true);
            }
        }
    }

    /**
     * Combines realm path, table name and row index, counting a null as 0. For example, a null
     * path, a null table name and index 5 give ((0 + 527) * 31 + 0) * 31 + 5 = 506452. This uses
     * the same three values equals compares, so equal proxies hash alike.
     */
    public int hashCode() {
        ProxyState<BrowserHistoryItemBean> state = this.proxyState;
        String path = state.realm.configuration.path;
        String tableName = state.row.getTable().c();
        long index = proxyState.row.getIndex();
        // The index's high 32 bits are XORed into its low bits before the cast to int, so rows
        // whose indexes differ only above bit 31 still get different hashes.
        return ((((path != null ? path.hashCode() : 0) + 527) * 31) + (tableName != null ? tableName.hashCode() : 0)) * 31
            + ((int) (index ^ (index >>> 32)));
    }

    @Override
    public String toString() {
        // Checked before any getter, because each getter calls checkIfValid on the realm; an
        // invalid object returns this text instead.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        // For a row with url "a", isSave false and every other column null, the result is
        // BrowserHistoryItemBean =
        // proxy[{imageThumb:null},{url:a},{title:null},{isSave:false},{type:null},{creatTime:null},{updateTime:null}].
        StringBuilder stringBuilder = new StringBuilder("BrowserHistoryItemBean = proxy[");
        stringBuilder.append("{imageThumb:");
        stringBuilder.append(getImageThumb() != null ? getImageThumb() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{url:");
        stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isSave:");
        stringBuilder.append(isSave());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{creatTime:");
        stringBuilder.append(getCreatTime() != null ? getCreatTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updateTime:");
        stringBuilder.append(getUpdateTime() != null ? getUpdateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // The classes must match exactly, so a plain BrowserHistoryItemBean never equals a proxy.
        if (HistoryItemRealmProxy.class != obj.getClass()) {
            return false;
        }
        HistoryItemRealmProxy other = (HistoryItemRealmProxy) obj;
        String path = proxyState.realm.configuration.path;
        String path2 = other.proxyState.realm.configuration.path;
        // Two null paths count as equal and a null never equals a non-null path. Table names below
        // follow the same rule, matching the null handling in hashCode.
        if (path != null) {
            if (!path.equals(path2)) {
                return false;
            }
        } else if (path2 != null) {
            return false;
        }
        String tableName = proxyState.row.getTable().c();
        String tableName2 = other.proxyState.row.getTable().c();
        if (tableName != null) {
            if (!tableName.equals(tableName2)) {
                return false;
            }
        } else if (tableName2 != null) {
            return false;
        }
        // Same path, same table and same row index mean the same stored object, whatever the field
        // values.
        if (proxyState.row.getIndex() != other.proxyState.row.getIndex()) {
            return false;
        }
        return true;
    }

    public static BrowserHistoryItemBean copyOrUpdate(Realm realm, HistoryItemColumnInfo historyItemColumnInfo,
                                                      BrowserHistoryItemBean obj, boolean z, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        // An object already held by a realm is rejected if that realm belongs to another thread,
        // and returned as it is if it has this realm's path. One from a realm at another path on
        // this thread falls through and is copied.
        if (obj instanceof RealmObjectProxy
            && ((RealmObjectProxy) obj).realmGet$proxyState().realm != null) {
            BaseRealm otherRealm = ((RealmObjectProxy) obj).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }  else if (otherRealm.configuration.path.equals(realm.configuration.path)) {
                return obj;
            }
        }
        RealmObjectProxy realmObjectProxy;
        BrowserHistoryItemBean proxyBean;
        BaseRealm.RealmContext instance = BaseRealm.localRealmContext.get();
        // A source object already copied with this map maps to its proxy, so repeated references
        // to it give one row, not several.
        RealmObjectProxy cachedProxy = (RealmObjectProxy) map.get(obj);
        if (cachedProxy != null) {
            return (BrowserHistoryItemBean) cachedProxy;
        }
        realmObjectProxy = (RealmObjectProxy) map.get(obj);
        if (realmObjectProxy != null) {
            proxyBean = (BrowserHistoryItemBean) realmObjectProxy;
        } else {
            Table table = realm.schema.getTable(BrowserHistoryItemBean.class);
            // The builder gets maxColumnIndex and the import flags; each column is filled with the
            // value read from obj through its own accessor.
            OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, historyItemColumnInfo.maxColumnIndex, set);
            osObjectBuilder.a(historyItemColumnInfo.imageThumbColumn, obj.getImageThumb());
            osObjectBuilder.a(historyItemColumnInfo.urlColumn, obj.realmGet$url());
            osObjectBuilder.a(historyItemColumnInfo.titleColumn, obj.getTitle());
            osObjectBuilder.a(historyItemColumnInfo.isSaveColumn, Boolean.valueOf(obj.isSave()));
            osObjectBuilder.a(historyItemColumnInfo.typeColumn, obj.realmGet$type());
            osObjectBuilder.a(historyItemColumnInfo.creatTimeColumn, obj.getCreatTime());
            osObjectBuilder.a(historyItemColumnInfo.updateTimeColumn, obj.getUpdateTime());
            UncheckedRow row = osObjectBuilder.a();
            final BaseRealm.RealmContext realmObjectContext = BaseRealm.localRealmContext.get();
            RealmSchema schema = realm.getSchema();
            schema.a();
            // The column info given to the proxy is taken from the realm's schema, not from the
            // historyItemColumnInfo argument.
            final ColumnInfoBase columnInfo = schema.schemaInfo.a(BrowserHistoryItemBean.class);
            final List<String> emptyList = Collections.emptyList();
            // 把realm、row和columnInfo存入当前线程的RealmContext
            realmObjectContext.realm = realm;
            realmObjectContext.row = row;
            realmObjectContext.columnInfo = columnInfo;
            // These are the values realm$injectObjectContext copies into the new proxy's state:
            // defaults are not accepted and no fields are excluded.
            realmObjectContext.acceptDefaultValue = false;
            realmObjectContext.excludeFields = emptyList;

            // The context must be complete before this line, because the proxy takes its realm,
            // row and column info from it in realm$injectObjectContext.
            proxyBean = new HistoryItemRealmProxy();
            realmObjectContext.a();
            // Recording the pair lets the map check above return this proxy if obj is met again
            // with the same map.
            map.put(obj, (RealmObjectProxy) proxyBean);
        }
        return proxyBean;
    }

    public static BrowserHistoryItemBean createDetachedCopy(BrowserHistoryItemBean bean,
                                                            int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth or for a null bean the result is null; with maxDepth 0, a call at
        // currentDepth 1 returns null at once.
        if (currentDepth > maxDepth || bean == null) {
            return null;
        }
        BrowserHistoryItemBean proxybean;
        CacheData cacheData = cache.get(bean);
        if (cacheData == null) { // 缓存中没有这个对象的数据
            // The new bean is cached under the source before its fields are copied, with the
            // current depth as its minimum depth.
            proxybean = new BrowserHistoryItemBean();
            cache.put(bean, new RealmObjectProxy.CacheData<>(currentDepth, (RealmModel) proxybean));
        } else {
            // If the bean was already copied at this depth or a shallower one, the cached copy is
            // returned without copying again; minDepth 1 and currentDepth 2 return at once.
            if (currentDepth >= cacheData.minDepth) {
                return (BrowserHistoryItemBean) cacheData.object;
            }
            // Reached at a shallower depth than before, as with minDepth 2 and currentDepth 1, the
            // same bean is reused, minDepth drops to 1 and its fields are copied again.
            proxybean = (BrowserHistoryItemBean) cacheData.object;
            cacheData.minDepth = currentDepth;
        }
        // 这里只是做一个拷贝, 把bean里的数据拷贝到非托管对象
        proxybean.setImageThumb(bean.getImageThumb());
        proxybean.realmSet$url(bean.realmGet$url());
        proxybean.setTitle(bean.getTitle());
        proxybean.setSave(bean.isSave());
        proxybean.setType(bean.realmGet$type()); // 读取realmObject对象中的数据
        proxybean.setCreatTime(bean.getCreatTime());
        proxybean.setUpdateTime(bean.getUpdateTime());

        // The same bean instance is returned whether it was new or taken from the cache, so
        // callers holding an earlier result see the recopied fields.
        return proxybean;
    }

}

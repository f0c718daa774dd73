/*
 * Binds ScanHistoryDataBean to a Realm table row, so each overridden getter and setter reads or
 * writes a stored column instead of a Java field. The static block declares the expected
 * five-column schema, and ScanHistoryDataBeanColumnInfo resolves each field's column index from
 * the opened schema. copyOrUpdate and copy turn an unmanaged bean into a managed proxy: they
 * insert a row, then pass realm, row and column info through the thread's object context, which
 * realm$injectObjectContext reads. createDetachedCopy goes the other way and fills a plain bean
 * from a proxy. Identity for hashCode and equals is the realm path, table name and row index.
 */
package app.db;

import com.galnetra.ddd.bean.ScanHistoryDataBean;

import app.db.BaseRealm;
import app.db.ImportFlag;
import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmModel;
import io.realm.RealmObject;
import app.db.RealmSchema;
import app.db.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScanHistoryRealmProxy extends ScanHistoryDataBean implements RealmObjectProxy, ScanHistoryRealmProxyInterface {
    /**
     * Schema this proxy expects, built once in the static block; type, creatDate and isSave are
     * required, while url and title may be null.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Column indices for the opened schema, set by realm$injectObjectContext; every accessor finds
     * its column through it.
     */
    public ScanHistoryDataBeanColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags; it stays null until
     * realm$injectObjectContext runs, and every accessor dereferences it.
     */
    public ProxyState<ScanHistoryDataBean> proxyState;

    /**
     * Maps each field name to its column index in the opened realm, so accessors never look
     * columns up by name.
     */
    public static final class ScanHistoryDataBeanColumnInfo extends ColumnInfo {
        public long typeIndex;
        public long creatDateIndex;
        public long urlIndex;
        public long titleIndex;
        public long isSaveIndex;
        /**
         * Highest column index in the table, handed to OsObjectBuilder in copy.
         */
        public long maxColumnIndexValue;

        public ScanHistoryDataBeanColumnInfo(OsSchemaInfo osSchemaInfo) {
            // Sized for the five mapped fields; the names passed below must match the ones
            // declared in the static block.
            super(5, true);
            OsObjectSchemaInfo realmObjectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("ScanHistoryDataBean");
            this.typeIndex = addColumnDetails("type", "type", realmObjectSchemaInfo);
            this.creatDateIndex = addColumnDetails("creatDate", "creatDate", realmObjectSchemaInfo);
            this.urlIndex = addColumnDetails("url", "url", realmObjectSchemaInfo);
            this.titleIndex = addColumnDetails("title", "title", realmObjectSchemaInfo);
            this.isSaveIndex = addColumnDetails("isSave", "isSave", realmObjectSchemaInfo);
            this.maxColumnIndexValue = realmObjectSchemaInfo.getMaxColumnIndex();
        }

        /**
         * Copies every index from the first argument into the second, so an existing info object
         * can be refreshed in place; either cast throws ClassCastException for another ColumnInfo
         * subtype.
         */
        @Override
        public final void copy(ColumnInfo columnInfoBase, ColumnInfo columnInfoBase2) {
            ScanHistoryDataBeanColumnInfo ScanHistoryDataBeanColumnInfo = (ScanHistoryDataBeanColumnInfo) columnInfoBase;
            ScanHistoryDataBeanColumnInfo ScanHistoryDataBeanColumnInfo2 = (ScanHistoryDataBeanColumnInfo) columnInfoBase2;
            ScanHistoryDataBeanColumnInfo2.typeIndex = ScanHistoryDataBeanColumnInfo.typeIndex;
            ScanHistoryDataBeanColumnInfo2.creatDateIndex = ScanHistoryDataBeanColumnInfo.creatDateIndex;
            ScanHistoryDataBeanColumnInfo2.urlIndex = ScanHistoryDataBeanColumnInfo.urlIndex;
            ScanHistoryDataBeanColumnInfo2.titleIndex = ScanHistoryDataBeanColumnInfo.titleIndex;
            ScanHistoryDataBeanColumnInfo2.isSaveIndex = ScanHistoryDataBeanColumnInfo.isSaveIndex;
            ScanHistoryDataBeanColumnInfo2.maxColumnIndexValue = ScanHistoryDataBeanColumnInfo.maxColumnIndexValue;
        }
    }

    static {
        // Five persisted properties and no computed ones, in the same order as the column info
        // lookups.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ScanHistoryDataBean", 5, 0);
        // The flags after the type are primary key, indexed and required; the three primitive
        // fields are required because they cannot hold null, while the two strings are nullable.
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("creatDate", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("isSave", RealmFieldType.BOOLEAN, false, false, true);
        expectedObjectSchemaInfo = builder.build();
    }

    public ScanHistoryRealmProxy() {
        // Requires proxyState to be set by realm$injectObjectContext before this body runs; once
        // construction is marked finished, setter calls write straight to the row.
        this.proxyState.setConstructionFinished();
    }

    public static ScanHistoryDataBeanColumnInfo createColumnInfo(OsSchemaInfo info) {
        return new ScanHistoryDataBeanColumnInfo(info);
    }

    /**
     * Returns a managed object: realmModel itself if it is already managed on this thread by a
     * realm with the same canonical path, the copy already recorded in map, or a fresh copy. A
     * managed object from another thread is rejected with IllegalArgumentException, and one from a
     * different realm file on this thread is copied.
     */
    public static ScanHistoryDataBean copyOrUpdate(Realm sharedRealmHandle, ScanHistoryDataBeanColumnInfo columnInfo, ScanHistoryDataBean realmModel, boolean z, Map<RealmModel, RealmObjectProxy> map, Set<ImportFlag> set) {
        if (realmModel instanceof RealmObjectProxy) {
            RealmObjectProxy realmObjectProxy = (RealmObjectProxy) realmModel;
            if (realmObjectProxy.realmGet$proxyState().realm != null) {
                BaseRealm baseRealm = realmObjectProxy.realmGet$proxyState().realm;

                // The thread check runs before the path check, so a cross-thread object is
                // rejected even when both realms use the same file.
                if (baseRealm.threadId != sharedRealmHandle.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }

                if (baseRealm.configuration.canonicalPath.equals(sharedRealmHandle.configuration.canonicalPath)) {
                    return realmModel;
                }
            }
        }
        BaseRealm.RealmObjectContext l = BaseRealm.objectContext.get();
        // Reusing the map entry keeps one source object from producing two rows within a single
        // import.
        RealmObjectProxy realmObjectProxy3 = map.get(realmModel);
        return (realmObjectProxy3 != null) ? (ScanHistoryDataBean) realmObjectProxy3 : copy(sharedRealmHandle, columnInfo, realmModel, z, map, set);
    }

    /**
     * Fills a new unmanaged ScanHistoryDataBean from the source; i is the current depth and i2 the
     * maximum, so a depth past the maximum or a null source yields null. map records each copy
     * with the smallest depth at which it was made.
     */
    public static ScanHistoryDataBean createDetachedCopy(ScanHistoryDataBean ScanHistoryDataBean, int i, int i2, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> map) {
        ScanHistoryDataBean ScanHistoryDataBean2;
        if (i > i2 || ScanHistoryDataBean == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = map.get(ScanHistoryDataBean);

        if (cacheData == null) {
            ScanHistoryDataBean2 = new ScanHistoryDataBean();
            map.put(ScanHistoryDataBean, new RealmObjectProxy.CacheData<>(i, ScanHistoryDataBean2));
        } else {
            // Already copied at this depth or shallower, so the cached copy is returned as it is.
            // Example: first copied at depth 2 and met again at depth 3, it returns at once; met
            // at depth 1, minDepth drops to 1 and the fields are rewritten below.
            if (i >= cacheData.minDepth) {
                return (ScanHistoryDataBean) cacheData.object;
            }
            ScanHistoryDataBean2 = (ScanHistoryDataBean) cacheData.object;
            cacheData.minDepth = i;
        }
        // When the source is a proxy each getter reads its row, while the copy is a plain
        // ScanHistoryDataBean, so its setters are the bean's own rather than a proxy's.
        ScanHistoryDataBean2.realmSet$type(ScanHistoryDataBean.realmGet$type());
        ScanHistoryDataBean2.setCreatDate(ScanHistoryDataBean.getCreatDate());
        ScanHistoryDataBean2.realmSet$url(ScanHistoryDataBean.realmGet$url());
        ScanHistoryDataBean2.setTitle(ScanHistoryDataBean.getTitle());
        ScanHistoryDataBean2.setSave(ScanHistoryDataBean.isSave());
        return ScanHistoryDataBean2;
    }

    /**
     * Inserts a row holding newObject's five values and wraps it in a new proxy, recording the
     * pair in cache so a later call with the same object returns that proxy.
     */
    private static ScanHistoryDataBean copy(Realm sharedRealmHandle, ScanHistoryDataBeanColumnInfo columnInfo, ScanHistoryDataBean newObject, boolean z, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> importCache) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (ScanHistoryDataBean) realmObjectProxy;
        }
        Table table = sharedRealmHandle.schema.getTable(ScanHistoryDataBean.class);
        // Values are staged by column index and written together when createNewObject runs;
        // importCache passes the import flags through.
        OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, importCache);
        osObjectBuilder.addInteger(columnInfo.typeIndex, newObject.realmGet$type());
        osObjectBuilder.addInteger(columnInfo.creatDateIndex, newObject.getCreatDate());
        osObjectBuilder.addString(columnInfo.urlIndex, newObject.realmGet$url());
        osObjectBuilder.addString(columnInfo.titleIndex, newObject.getTitle());
        osObjectBuilder.addBoolean(columnInfo.isSaveIndex, newObject.isSave());

        UncheckedRow row = osObjectBuilder.createNewObject();
        BaseRealm.RealmObjectContext l = BaseRealm.objectContext.get();
        RealmSchema schema = sharedRealmHandle.getSchema();
        // Brings the schema's column indices up to date before the column info for the proxy is
        // fetched.
        schema.checkIndices();
        ColumnInfo columnInfo1 = schema.columnIndices.getColumnInfo(ScanHistoryDataBean.class);

        List<String> excludeFields = Collections.emptyList();

        // The new proxy reads its realm, row and column info from the thread's object context.
        l.realm = sharedRealmHandle;
        l.row = row;
        l.columnInfo = columnInfo1;
        // False, so any setter call made while the proxy is still under construction is dropped
        // instead of overwriting the values the builder just wrote.
        l.acceptDefaultValue = false;
        l.excludeFields = excludeFields;
        ScanHistoryRealmProxy ScanHistoryDataBeanRealmProxy = new ScanHistoryRealmProxy();
        // Cleared right after construction so a later proxy built on this thread cannot pick up
        // this row.
        l.clear();
        cache.put(newObject, ScanHistoryDataBeanRealmProxy);
        return ScanHistoryDataBeanRealmProxy;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once proxyState exists, so a second call cannot rebind the proxy to
        // another row.
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to hold this class's column info; copy supplies it from
        // the schema's column indices.
        this.columnInfo = (ScanHistoryDataBeanColumnInfo) context.columnInfo;

        this.proxyState = new ProxyState<>(this);
        this.proxyState.realm = context.realm;
        this.proxyState.row = context.row;
        this.proxyState.acceptDefaultValue = context.acceptDefaultValue;
        this.proxyState.excludeFields = context.excludeFields;
    }

    @Override
    public String realmGet$url() {
        // Each getter first checks that the realm can still be used, so a closed realm fails here
        // before the row is read.
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getString(this.columnInfo.urlIndex);
    }

    @Override
    public int realmGet$type() {
        this.proxyState.realm.checkIfValid();
        // The column stores a long; the narrowing cast keeps only the low 32 bits, so a stored
        // 4294967297 reads as 1.
        return (int) this.proxyState.row.getLong(this.columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(int i) {
        // Outside construction the value goes to the row after the validity check; during
        // construction it is written only when acceptDefaultValue is set, and then as a default
        // through the table.
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.typeIndex, (long) i);
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.typeIndex, row.getIndex(), (long) i, true);
        }
    }

    @Override
    public void realmSet$url(String str) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();

            // Nullable string column: null clears the cell instead of storing a string.
            if (str == null) {
                this.proxyState.row.setNull(this.columnInfo.urlIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.urlIndex, str);
            }
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;

            if (str == null) {
                row.getTable().setNull(this.columnInfo.urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.urlIndex, row.getIndex(), str, true);
            }
        }
    }

    @Override
    public long getCreatDate() {
        this.proxyState.realm.checkIfValid();
        // Returned as stored, with no narrowing, unlike type.
        return this.proxyState.row.getLong(this.columnInfo.creatDateIndex);
    }

    @Override
    public void setCreatDate(long j) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setLong(this.columnInfo.creatDateIndex, j);
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            row.getTable().setLong(this.columnInfo.creatDateIndex, row.getIndex(), j, true);
        }
    }

    @Override
    public String getTitle() {
        proxyState.realm.checkIfValid();

        return proxyState.row.getString(this.columnInfo.titleIndex);
    }

    /**
     * Follows the same construction and null rules as realmSet$url, applied to the title column.
     */
    @Override
    public void setTitle(String videoName) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();

            if (videoName == null) {
                this.proxyState.row.setNull(this.columnInfo.titleIndex);
            } else {
                this.proxyState.row.setString(this.columnInfo.titleIndex, videoName);
            }
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;

            if (videoName == null) {
                row.getTable().setNull(this.columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.titleIndex, row.getIndex(), videoName, true);
            }
        }
    }

    @Override
    public boolean isSave() {
        this.proxyState.realm.checkIfValid();
        return this.proxyState.row.getBoolean(this.columnInfo.isSaveIndex);
    }

    /**
     * Follows the same write rules as the other setters; the column is required, so there is no
     * null case.
     */
    @Override
    public void setSave(boolean isSave) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.realm.checkIfValid();
            this.proxyState.row.setBoolean(this.columnInfo.isSaveIndex, isSave);
        } else if (this.proxyState.acceptDefaultValue) {
            Row row = this.proxyState.row;
            row.getTable().setBoolean(this.columnInfo.isSaveIndex, row.getIndex(), isSave, true);
        }
    }

    @Override
    public String toString() {
        // An invalid object is described without reading any field, so deleted or closed objects
        // can still be logged.
        if(!RealmObject.isValid(this)) {
            return "Invalid object";
        } else {
            StringBuilder localStringBuilder = new StringBuilder("ScanHistoryDataBean");
            localStringBuilder.append(" = proxy[");
            localStringBuilder.append("{type:");
            localStringBuilder.append(this.realmGet$type());
            localStringBuilder.append("}");
            localStringBuilder.append(",");
            localStringBuilder.append("{creatDate:");
            localStringBuilder.append(this.getCreatDate());
            localStringBuilder.append("}");
            localStringBuilder.append(",");
            localStringBuilder.append("{url:");
            // Null strings print as the word null; the output looks like ScanHistoryDataBean =
            // proxy[{type:1},{creatDate:0},{url:null},{title:null},{isSave:false}].
            localStringBuilder.append(this.realmGet$url() != null?this.realmGet$url():"null");
            localStringBuilder.append("}");
            localStringBuilder.append(",");
            localStringBuilder.append("{title:");
            localStringBuilder.append(this.getTitle() != null?this.getTitle():"null");
            localStringBuilder.append("}");
            localStringBuilder.append(",");
            localStringBuilder.append("{isSave:");
            localStringBuilder.append(this.isSave());
            localStringBuilder.append("}");
            localStringBuilder.append("]");
            return localStringBuilder.toString();
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so two proxies for the same row hash
        // alike. The long index is folded into an int by XOR of its two halves; index 5
        // contributes 5.
        String realmName = this.proxyState.realm.configuration.canonicalPath;
        String tableName = this.proxyState.row.getTable().getName();
        long index = this.proxyState.row.getIndex();
        int result = 17;

        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        result = 31 * result + (int) (index ^ (index >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null) {
            // Exact class match, so a plain ScanHistoryDataBean never equals a proxy, even with
            // identical field values.
            if (ScanHistoryRealmProxy.class == obj.getClass()) {
                ScanHistoryRealmProxy aNotheRealmPro = (ScanHistoryRealmProxy) obj;
                String realmName = this.proxyState.realm.configuration.canonicalPath;
                String anotherRealmName = aNotheRealmPro.proxyState.realm.configuration.canonicalPath;

                if (realmName == null ? anotherRealmName != null : !realmName.equals(anotherRealmName)) return false;

                String tableName = this.proxyState.row.getTable().getName();
                String anotherTableName = aNotheRealmPro.proxyState.row.getTable().getName();

                if (tableName == null ? anotherTableName != null : !tableName.equals(anotherTableName)) return false;

                // Same file, table and row index means the same stored object; field values are
                // never compared.
                if (this.proxyState.row.getIndex() != aNotheRealmPro.proxyState.row.getIndex()) {
                    return false;
                }

                return true;
            }
        }
        return false;
    }
}

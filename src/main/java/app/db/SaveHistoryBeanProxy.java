/*
 * Backs the history entry model with one row of a Realm table: each getter and setter checks that
 * the realm is valid, then reads or writes one column at an index held in ColumnInfo. A proxy
 * takes its realm, row and column info from the shared object context. copyOrUpdate fills that
 * context just before constructing a proxy and clears it afterwards, so construction must happen
 * between those two steps. copyOrUpdate turns a plain bean into a managed row, matching an
 * existing row by url when updating. createDetachedCopy goes the other way and copies column
 * values into a plain bean, while equals and hashCode identify a proxy by realm path, table and
 * row rather than by field values.
 */
package app.db;

import app.db.internal.ColumnInfoBase;
import app.db.internal.RealmObjectProxy;
import app.db.internal.Row;
import com.galnetra.ddd.bean.SaveHistoryBean;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SaveHistoryBeanProxy extends SaveHistoryBean
    implements RealmObjectProxy, SaveHistoryBeanAccessor {

  /**
   * Built once when the class loads; it lists the six columns with their types and their primary
   * key, indexed and required flags.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column indexes for the opened table; realm$injectObjectContext sets it from the object
   * context, so it stays null until that runs.
   */
  public ColumnInfo columnInfo;
  /**
   * Holds the realm, the row, the default-value flag and the construction state that every getter
   * and setter reads.
   */
  public ProxyState<SaveHistoryBean> proxyState;

  public SaveHistoryBeanProxy() {
    // Dereferences proxyState, so proxyState must already be non-null when this body runs.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Returns early once a state exists, so a second call keeps the first context instead of
    // reading whatever the shared context holds at that moment.
    if (this.proxyState != null) {
      return;
    }
    // Reads the context that copyOrUpdate fills just before constructing a proxy; every value is
    // copied out here, because the caller clears the context right after construction.
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    this.columnInfo = (ColumnInfo) context.columnInfo;
    this.proxyState = new ProxyState<SaveHistoryBean>(this);
    proxyState.realm = context.realm;
    proxyState.row = context.row;
    proxyState.acceptDefaultValue = context.acceptDefaultValue;
    proxyState.excludeFields = context.excludeFields;
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$url() {
    // Every getter checks the realm before it touches the row.
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.urlIndex);
  }

  @Override
  public void realmSet$url(String value) {
    if (proxyState.underConstruction) {
      // default value of the primary key is always ignored.
      return;
    }

    // Outside construction, any write to url throws, even one that passes the same value, because
    // url is the primary key that rows are matched by.
    proxyState.realm.checkIfValid();
    throw new RealmException("Primary key field 'url' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  @Override
  public byte[] getImageThumb() {
    proxyState.realm.checkIfValid();
    return (byte[]) proxyState.row.getBinaryByteArray(columnInfo.imageThumbIndex);
  }

  @Override
  public void setImageThumb(byte[] value) {
    // During construction a value is written only if the context accepted defaults; copyOrUpdate
    // sets acceptDefaultValue to false, so these writes are skipped there.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      // Construction-time writes go straight through the row's table rather than through the row
      // setters used below; a null value takes the null branch.
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.imageThumbIndex, row.getIndex(), true);
      } else {
        final Table table = row.getTable();
        final long index = row.getIndex();
        table.a();
        Table.nativeSetByteArray(table.a_3, columnInfo.imageThumbIndex, index, value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    // After construction, null clears the column with setNull; any other array, empty ones
    // included, is stored as binary.
    if (value == null) {
      proxyState.row.setNull(columnInfo.imageThumbIndex);
      return;
    }
    proxyState.row.setBinaryByteArray(columnInfo.imageThumbIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String getTitle() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.titleIndex);
  }

  @Override
  public void setTitle(String value) {
    // Same construction rule as setImageThumb: skipped unless defaults are accepted, then written
    // through the table.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.titleIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.titleIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.titleIndex);
      return;
    }
    proxyState.row.setString(columnInfo.titleIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public Integer realmGet$type() {
    proxyState.realm.checkIfValid();
    // The column is nullable, so an empty cell maps to null instead of being read as a long.
    if (proxyState.row.isNull(columnInfo.typeIndex)) {
      return null;
    }
    // Stored as a long and narrowed back to int; setType widens the int when writing, so
    // setType(7) stores 7L and this returns 7.
    return (int) proxyState.row.getLong(columnInfo.typeIndex);
  }

  @Override
  public void setType(Integer value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.typeIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.typeIndex, row.getIndex(), value.intValue(), true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.typeIndex);
      return;
    }
    proxyState.row.setLong(columnInfo.typeIndex, (long) value);
  }

  @SuppressWarnings("cast")
  @Override
  public String getCreatTime() {
    proxyState.realm.checkIfValid();
    return (java.lang.String) proxyState.row.getString(columnInfo.creatTimeIndex);
  }

  @Override
  public void setCreatTime(String value) {
    // Same construction-time handling as setTitle, for the creation time string.
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      if (value == null) {
        row.getTable().a(columnInfo.creatTimeIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.creatTimeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.realm.checkIfValid();
    if (value == null) {
      proxyState.row.setNull(columnInfo.creatTimeIndex);
      return;
    }
    proxyState.row.setString(columnInfo.creatTimeIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public int getBrowserType() {
    proxyState.realm.checkIfValid();
    // No null check, because browserType is the only column marked required in the schema.
    return (int) proxyState.row.getLong(columnInfo.browserTypeIndex);
  }

  @Override
  public void setBrowserType(int value) {
    if (proxyState.underConstruction) {
      if (!proxyState.acceptDefaultValue) {
        return;
      }
      final Row row = proxyState.row;
      // A primitive int cannot be null, so unlike the other setters this one has no null branch.
      row.getTable().a(columnInfo.browserTypeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.realm.checkIfValid();
    proxyState.row.setLong(columnInfo.browserTypeIndex, value);
  }

  @SuppressWarnings("unchecked")
  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Exposes the state so that copy code can tell which realm, if any, manages an object.
    return proxyState;
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 6 matches the six properties added below; the table name must match the name that
    // ColumnInfo looks up.
    final OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("SaveHistoryBean", 6, 0);

    // flags: primary key, indexed, required
    builder.a("url", RealmFieldType.STRING, true, true, false);
    builder.a("imageThumb", RealmFieldType.BINARY, false, false, false);
    builder.a("title", RealmFieldType.STRING, false, false, false);
    builder.a("type", RealmFieldType.INTEGER, false, false, false);
    builder.a("creatTime", RealmFieldType.STRING, false, false, false);
    // Only browserType is required, which matches its primitive int type; url is the primary key
    // but is not required, so it may be null.
    builder.a("browserType", RealmFieldType.INTEGER, false, false, true);

    return builder.a();
  }

  public static ColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // Resolves the column indexes against the schema that is actually open.
    return new ColumnInfo(schemaInfo);
  }

  /**
   * Maps each persisted field to its column index in the opened schema; copyColumnInfoFrom must
   * copy every field declared here.
   */
  public static final class ColumnInfo extends ColumnInfoBase {
    public long urlIndex;
    public long imageThumbIndex;
    public long titleIndex;
    public long typeIndex;
    public long creatTimeIndex;
    public long browserTypeIndex;
    public long excludeFields;

    public ColumnInfo(OsSchemaInfo schemaInfo) {
      // The 6 must equal the number of addColumnDetails calls below.
      super(6, true);
      final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("SaveHistoryBean");
      // For every column of this table, the Java field name and the column name are the same.
      this.urlIndex = addColumnDetails("url", "url", objectSchemaInfo);
      this.imageThumbIndex = addColumnDetails("imageThumb", "imageThumb", objectSchemaInfo);
      this.titleIndex = addColumnDetails("title", "title", objectSchemaInfo);
      this.typeIndex = addColumnDetails("type", "type", objectSchemaInfo);
      this.creatTimeIndex = addColumnDetails("creatTime", "creatTime", objectSchemaInfo);
      this.browserTypeIndex = addColumnDetails("browserType", "browserType", objectSchemaInfo);
      // Passed to OsObjectBuilder when copyOrUpdate writes rows.
      this.excludeFields = objectSchemaInfo.a();
    }

    @Override
    public final void copyColumnInfoFrom(ColumnInfoBase other, ColumnInfoBase copy) {
      // A newly added column must also be copied here, or the copy keeps a stale index.
      final ColumnInfo src = (ColumnInfo) other;
      final ColumnInfo dst = (ColumnInfo) copy;
      dst.urlIndex = src.urlIndex;
      dst.imageThumbIndex = src.imageThumbIndex;
      dst.titleIndex = src.titleIndex;
      dst.typeIndex = src.typeIndex;
      dst.creatTimeIndex = src.creatTimeIndex;
      dst.browserTypeIndex = src.browserTypeIndex;
      dst.excludeFields = src.excludeFields;
    }
  }

  @SuppressWarnings("all")
  public static SaveHistoryBean copyOrUpdate(Realm realm, ColumnInfo columnInfo, SaveHistoryBean object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A proxy owned by a realm on another thread is rejected by comparing thread ids, before any
    // column is read from it.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.threadId != realm.threadId) {
      throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
    }
    // An object already managed by a realm at the same path is returned unchanged, with no copy
    // and no update.
    if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().realm != null && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.path.equals(realm.configuration.path)) {
      return object;
    }
    final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
    // Within one operation the cache maps each source object to its managed copy, so the same bean
    // met twice yields one proxy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (SaveHistoryBean) cachedRealmObject;
    }

    SaveHistoryBean realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      // look up an existing row by its primary key
      Table table = realm.schema.getTable(SaveHistoryBean.class);
      long pkColumnIndex = columnInfo.urlIndex;
      long rowIndex;
      String value = ((SaveHistoryBeanAccessor) object).realmGet$url();
      // A null url is looked up with the variant that takes no value, so a row with a null key can
      // still be matched; -1 means no row was found.
      if (value == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, value);
      }
      if (rowIndex == -1L) {
        // With no match, the update falls through to the insert branch below.
        canUpdate = false;
      } else {
        try {
          UncheckedRow row = table.e(rowIndex);
          List<String> excludeFields = Collections.emptyList();
          objectContext.realm = realm;
          objectContext.row = row;
          objectContext.columnInfo = columnInfo;
          // With acceptDefaultValue false, setters called during construction skip their writes,
          // so the matched row is not overwritten.
          objectContext.acceptDefaultValue = false;
          objectContext.excludeFields = excludeFields;
          realmObject = new SaveHistoryBeanProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          // clear runs in finally, so a failing proxy constructor does not leave this row in the
          // shared context for the next construction.
          objectContext.clear();
        }
      }
    }

    SaveHistoryBeanAccessor realmObjectSource = (SaveHistoryBeanAccessor) object;
    if (canUpdate) {
      Table table = realm.schema.getTable(SaveHistoryBean.class);
      // All six columns are staged from the source, the url key included, before the builder is
      // applied.
      OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.excludeFields, flags);
      builder.a(columnInfo.urlIndex, realmObjectSource.realmGet$url());
      builder.a(columnInfo.imageThumbIndex, realmObjectSource.getImageThumb());
      builder.a(columnInfo.titleIndex, realmObjectSource.getTitle());
      builder.a(columnInfo.typeIndex, realmObjectSource.realmGet$type());
      builder.a(columnInfo.creatTimeIndex, realmObjectSource.getCreatTime());
      builder.a(columnInfo.browserTypeIndex, Integer.valueOf(realmObjectSource.getBrowserType()));
      builder.g();
    } else {
      RealmObjectProxy cachedCopy = cache.get(object);
      if (cachedCopy != null) {
        realmObject = (SaveHistoryBean) cachedCopy;
      } else {
        Table table = realm.schema.getTable(SaveHistoryBean.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.excludeFields, flags);
        builder.a(columnInfo.urlIndex, realmObjectSource.realmGet$url());
        builder.a(columnInfo.imageThumbIndex, realmObjectSource.getImageThumb());
        builder.a(columnInfo.titleIndex, realmObjectSource.getTitle());
        builder.a(columnInfo.typeIndex, realmObjectSource.realmGet$type());
        builder.a(columnInfo.creatTimeIndex, realmObjectSource.getCreatTime());
        builder.a(columnInfo.browserTypeIndex, Integer.valueOf(realmObjectSource.getBrowserType()));
        UncheckedRow row = builder.a();

        // wrap the newly created row in a managed proxy
        final BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        RealmSchema schema = realm.getSchema();
        // Column indices are refreshed from the schema before the new row is wrapped, instead of
        // reusing the columnInfo argument.
        schema.checkColumnIndices();
        ColumnInfoBase newColumnInfo = schema.columnIndices.getColumnInfo(SaveHistoryBean.class);
        List<String> excludeFields = Collections.emptyList();
        newObjectContext.realm = realm;
        newObjectContext.row = row;
        newObjectContext.columnInfo = newColumnInfo;
        newObjectContext.acceptDefaultValue = false;
        newObjectContext.excludeFields = excludeFields;
        SaveHistoryBeanProxy proxy = new SaveHistoryBeanProxy();
        // Cleared right after construction, so the next proxy built does not pick up this row.
        newObjectContext.clear();
        // Cached so that later references to the same source bean in this operation reuse this
        // proxy.
        cache.put(object, proxy);
        realmObject = proxy;
      }
    }
    return realmObject;
  }

  public static SaveHistoryBean createDetachedCopy(SaveHistoryBean realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // A null input, or a depth beyond maxDepth, yields null instead of a copy.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    SaveHistoryBean unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new SaveHistoryBean();
      // The cache records the depth at which each managed object was first copied.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (SaveHistoryBean)cachedObject.object;
      }
      // Example: first copied at depth 2, now met at depth 1; 1 < 2, so the same plain object is
      // filled again and minDepth drops to 1.
      unmanagedObject = (SaveHistoryBean)cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    SaveHistoryBeanAccessor unmanagedCopy = (SaveHistoryBeanAccessor) unmanagedObject;
    SaveHistoryBeanAccessor realmSource = (SaveHistoryBeanAccessor) realmObject;
    // All six columns are copied by value; none of them links to another object, so the depth only
    // limits the top-level call.
    unmanagedCopy.realmSet$url(realmSource.realmGet$url());
    unmanagedCopy.setImageThumb(realmSource.getImageThumb());
    unmanagedCopy.setTitle(realmSource.getTitle());
    unmanagedCopy.setType(realmSource.realmGet$type());
    unmanagedCopy.setCreatTime(realmSource.getCreatTime());
    unmanagedCopy.setBrowserType(realmSource.getBrowserType());

    return unmanagedObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid proxy is reported without reading any column.
    if (!ObjectValidity.isValid(this)) {
      return "Invalid object";
    }
    // Output shape: SaveHistoryBean =
    // proxy[{url:a},{imageThumb:...},{title:null},{type:3},{creatTime:...},{browserType:1}].
    StringBuilder stringBuilder = new StringBuilder("SaveHistoryBean = proxy[");
    stringBuilder.append("{");
    stringBuilder.append("url");
    stringBuilder.append(":");
    stringBuilder.append(realmGet$url() != null ? realmGet$url() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("imageThumb");
    stringBuilder.append(":");
    // The byte array is appended as an Object, so this prints its type and identity hash, not its
    // bytes.
    stringBuilder.append(getImageThumb() != null ? getImageThumb() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("title");
    stringBuilder.append(":");
    stringBuilder.append(getTitle() != null ? getTitle() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("type");
    stringBuilder.append(":");
    // Each getter runs twice per field, once for the null test and once for the value, and each
    // run checks the realm again.
    stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("creatTime");
    stringBuilder.append(":");
    stringBuilder.append(getCreatTime() != null ? getCreatTime() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{");
    stringBuilder.append("browserType");
    stringBuilder.append(":");
    stringBuilder.append(getBrowserType());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public boolean equals(Object o) {
    // Equality means row identity: two proxies are equal only when realm path, table name and row
    // index all match, whatever their field values.
    if (this == o) return true;
    // The classes must match exactly, so a plain SaveHistoryBean never equals a proxy.
    if (o == null || SaveHistoryBeanProxy.class != o.getClass()) return false;

    SaveHistoryBeanProxy aSaveHistoryBean = (SaveHistoryBeanProxy)o;

    String path = proxyState.realm.configuration.path;
    String otherPath = aSaveHistoryBean.proxyState.realm.configuration.path;
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    String tableName = proxyState.row.getTable().c();
    String otherTableName = aSaveHistoryBean.proxyState.row.getTable().c();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.row.getIndex() != aSaveHistoryBean.proxyState.row.getIndex()) return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Uses the same three parts as equals, so equal proxies get equal hashes.
    String realmName = proxyState.realm.configuration.path;
    String tableName = proxyState.row.getTable().c();
    long rowIndex = proxyState.row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int: index 5 gives 5, while index 4294967296 XOR 1 gives
    // 4294967297, which truncates to 1.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }
}

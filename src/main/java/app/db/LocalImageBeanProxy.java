/*
 * Binds the LocalImageBean entity to a Realm table row with ten columns: five nullable strings
 * (url, onLineUrl, lastModifyDay, name, videoTime) and five non-null primitives (lastModifyTime,
 * fileType, isEditChecked, type, fileSize). The static schema and LocalImageBeanColumnInfo fix the
 * column names and resolve their indexes, and each instance accessor reads or writes its bound row
 * through proxyState using those indexes. The static helpers move data in both directions. copy
 * and copyOrUpdate turn an unmanaged bean into a managed proxy, the two JSON methods fill a new
 * object field by field, and insert and insertOrUpdate write rows through Table's native setters.
 * createDetachedCopy reads a managed object back into a plain bean. A proxy needs
 * realm$injectObjectContext to have filled columnInfo and proxyState from the shared context
 * object, which copy prepares just before constructing it.
 */
package app.db;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.galnetra.ddd.bean.LocalImageBean;

import app.db.f0;
import app.db.l0;
import app.db.o;
import app.db.x;
import app.db.y;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalImageBeanProxy extends LocalImageBean
    implements d.c.g1.n, LocalImageBeanRealmInterface {

  /**
   * The table layout this class expects; getExpectedObjectSchemaInfo hands out this same instance.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

  static {
    // The 10 here matches the ten builder.a calls below and the ten index fields in
    // LocalImageBeanColumnInfo. Adding a field means touching all three, plus every copy, JSON and
    // insert method.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LocalImageBean", 10, 0);
    // The five string columns pass false as the last flag and the five primitive columns pass
    // true. This split matches the JSON readers, which accept null only for the string fields and
    // throw for the others.
    builder.a("url", RealmFieldType.STRING, false, false, false);
    builder.a("onLineUrl", RealmFieldType.STRING, false, false, false);
    builder.a("lastModifyDay", RealmFieldType.STRING, false, false, false);
    builder.a("name", RealmFieldType.STRING, false, false, false);
    builder.a("videoTime", RealmFieldType.STRING, false, false, false);
    builder.a("lastModifyTime", RealmFieldType.INTEGER, false, false, true);
    builder.a("fileType", RealmFieldType.INTEGER, false, false, true);
    builder.a("isEditChecked", RealmFieldType.BOOLEAN, false, false, true);
    builder.a("type", RealmFieldType.INTEGER, false, false, true);
    builder.a("fileSize", RealmFieldType.INTEGER, false, false, true);
    expectedObjectSchemaInfo = builder.a();
  }

  /**
   * Column indexes for this proxy's table, taken from the shared context in
   * realm$injectObjectContext; every getter and setter indexes the row with these.
   */
  public LocalImageBeanColumnInfo columnInfo;
  /**
   * Per-instance state filled in realm$injectObjectContext. e is the realm from context.a, c is
   * the row every accessor reads, f is the flag the setters consult while b is set, and g is the
   * exclusion list.
   */
  public x<LocalImageBean> proxyState;

  /**
   * The body calls proxyState.b(), so proxyState must already be non-null at this point; in this
   * class only realm$injectObjectContext assigns it.
   */
  public LocalImageBeanProxy() {
    proxyState.b();
  }

  /**
   * A non-null proxyState returns early, so the first context read wins and later changes to the
   * shared context do not reach this instance.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // Reads the fields that copy sets just before new LocalImageBeanProxy(): a realm, b row, c
    // column info, d the default-value flag, e the excluded field names. Only copy assigns them in
    // this class.
    final d.c.a.c_2 context = (d.c.a.c_2) d.c.a.h.get();
    this.columnInfo = (LocalImageBeanColumnInfo) context.c;
    this.proxyState = new x<LocalImageBean>(this);

    proxyState.e = context.a;
    proxyState.c = context.b;
    // context.d becomes proxyState.f. copy passes false, so setters called while that proxy is
    // still being built drop their values.
    proxyState.f = context.d;
    proxyState.g = context.e;
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$url() {
    // Every getter first calls g() on the stored realm, then reads its column from the bound row
    // by index.
    proxyState.e.g();
    return (java.lang.String) proxyState.c.getString(columnInfo.urlIndex);
  }

  /**
   * For this nullable string column, null is routed separately on both paths: setNull on the row,
   * or the table overload without a value argument.
   */
  @Override
  public void realmSet$url(String value) {
    if (proxyState.b) {
      // While under construction, write straight to the table if default values are accepted.
      if (!proxyState.f) {
        // The drop is silent: no exception is raised, and the column keeps whatever the row
        // already held.
        return;
      }
      final d.c.g1.p row = proxyState.c;
      if (value == null) {
        // Null takes the overload with no value argument; the non-null branch passes the string
        // itself, both with a trailing true.
        row.getTable().a(columnInfo.urlIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.urlIndex, row.getIndex(), value, true);
      }
      return;
    }
    // Outside construction, g() on the realm runs before the write, the same step every getter
    // takes before a read.
    proxyState.e.g();
    if (value == null) {
      proxyState.c.setNull(columnInfo.urlIndex);
      return;
    }
    proxyState.c.setString(columnInfo.urlIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$onLineUrl() {
    // Same read steps as realmGet$url, against onLineUrlIndex.
    proxyState.e.g();
    return (java.lang.String) proxyState.c.getString(columnInfo.onLineUrlIndex);
  }

  @Override
  public void realmSet$onLineUrl(String value) {
    // Same two paths and null routing as realmSet$url, applied to onLineUrlIndex.
    if (proxyState.b) {
      // While under construction, write straight to the table if default values are accepted.
      if (!proxyState.f) {
        return;
      }
      final d.c.g1.p row = proxyState.c;
      if (value == null) {
        row.getTable().a(columnInfo.onLineUrlIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.onLineUrlIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e.g();
    if (value == null) {
      proxyState.c.setNull(columnInfo.onLineUrlIndex);
      return;
    }
    proxyState.c.setString(columnInfo.onLineUrlIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$lastModifyDay() {
    // The column is text, not a date type; whatever string was written comes back unparsed.
    proxyState.e.g();
    return (java.lang.String) proxyState.c.getString(columnInfo.lastModifyDayIndex);
  }

  @Override
  public void realmSet$lastModifyDay(String value) {
    // As with the other string setters, null is accepted and clears the column instead of being
    // rejected.
    if (proxyState.b) {
      // While under construction, write straight to the table if default values are accepted.
      if (!proxyState.f) {
        return;
      }
      final d.c.g1.p row = proxyState.c;
      if (value == null) {
        row.getTable().a(columnInfo.lastModifyDayIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.lastModifyDayIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e.g();
    if (value == null) {
      proxyState.c.setNull(columnInfo.lastModifyDayIndex);
      return;
    }
    proxyState.c.setString(columnInfo.lastModifyDayIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$name() {
    // Reads the name column after the same g() call the other getters make.
    proxyState.e.g();
    return (java.lang.String) proxyState.c.getString(columnInfo.nameIndex);
  }

  @Override
  public void realmSet$name(String value) {
    if (proxyState.b) {
      // While under construction, write straight to the table if default values are accepted.
      if (!proxyState.f) {
        return;
      }
      final d.c.g1.p row = proxyState.c;
      if (value == null) {
        row.getTable().a(columnInfo.nameIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.nameIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e.g();
    if (value == null) {
      proxyState.c.setNull(columnInfo.nameIndex);
      return;
    }
    proxyState.c.setString(columnInfo.nameIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public String realmGet$videoTime() {
    // videoTime is also a string column; no numeric conversion happens on read or write.
    proxyState.e.g();
    return (java.lang.String) proxyState.c.getString(columnInfo.videoTimeIndex);
  }

  @Override
  public void realmSet$videoTime(String value) {
    if (proxyState.b) {
      // While under construction, write straight to the table if default values are accepted.
      if (!proxyState.f) {
        return;
      }
      final d.c.g1.p row = proxyState.c;
      if (value == null) {
        row.getTable().a(columnInfo.videoTimeIndex, row.getIndex(), true);
      } else {
        row.getTable().a(columnInfo.videoTimeIndex, row.getIndex(), value, true);
      }
      return;
    }
    proxyState.e.g();
    if (value == null) {
      proxyState.c.setNull(columnInfo.videoTimeIndex);
      return;
    }
    proxyState.c.setString(columnInfo.videoTimeIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public long realmGet$lastModifyTime() {
    // The column is a 64-bit integer and the return type is long, so the value comes back exactly
    // as stored.
    proxyState.e.g();
    return (long) proxyState.c.getLong(columnInfo.lastModifyTimeIndex);
  }

  @Override
  public void realmSet$lastModifyTime(long value) {
    // Primitive setters have no null branch, because a long cannot be null and the column is
    // non-nullable. Both paths pass the value straight through.
    if (proxyState.b) {
      // While under construction, write straight to the table if default values are accepted.
      if (!proxyState.f) {
        return;
      }
      final d.c.g1.p row = proxyState.c;
      row.getTable().a(columnInfo.lastModifyTimeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.e.g();
    proxyState.c.setLong(columnInfo.lastModifyTimeIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$fileType() {
    proxyState.e.g();
    // getLong yields 64 bits and the cast keeps only the low 32. A stored 4294967301 (2^32 + 5)
    // reads back as 5, and 2147483648 as -2147483648. Values written through realmSet$fileType
    // start as int, so they round-trip unchanged.
    return (int) proxyState.c.getLong(columnInfo.fileTypeIndex);
  }

  @Override
  public void realmSet$fileType(int value) {
    // The int widens to long on the way into the integer column, both on the construction path and
    // through setLong.
    if (proxyState.b) {
      // While under construction, write straight to the table if default values are accepted.
      if (!proxyState.f) {
        return;
      }
      final d.c.g1.p row = proxyState.c;
      row.getTable().a(columnInfo.fileTypeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.e.g();
    proxyState.c.setLong(columnInfo.fileTypeIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public boolean realmGet$isEditChecked() {
    proxyState.e.g();
    // Reads the isEditChecked column with getBoolean after the usual g() call.
    return (boolean) proxyState.c.getBoolean(columnInfo.isEditCheckedIndex);
  }

  @Override
  public void realmSet$isEditChecked(boolean value) {
    // Java overload resolution picks the boolean form of the table's a method here and setBoolean
    // on the normal path.
    if (proxyState.b) {
      // While under construction, write straight to the table if default values are accepted.
      if (!proxyState.f) {
        return;
      }
      final d.c.g1.p row = proxyState.c;
      row.getTable().a(columnInfo.isEditCheckedIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.e.g();
    proxyState.c.setBoolean(columnInfo.isEditCheckedIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public int realmGet$type() {
    proxyState.e.g();
    // Same narrowing as realmGet$fileType: a stored value outside the int range loses its high 32
    // bits.
    return (int) proxyState.c.getLong(columnInfo.typeIndex);
  }

  @Override
  public void realmSet$type(int value) {
    // Same int-to-long widening as realmSet$fileType, applied to typeIndex.
    if (proxyState.b) {
      // While under construction, write straight to the table if default values are accepted.
      if (!proxyState.f) {
        return;
      }
      final d.c.g1.p row = proxyState.c;
      row.getTable().a(columnInfo.typeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.e.g();
    proxyState.c.setLong(columnInfo.typeIndex, value);
  }

  @SuppressWarnings("cast")
  @Override
  public long realmGet$fileSize() {
    proxyState.e.g();
    // fileSize stays long from column to return value, so 3000000000 survives where an int would
    // not.
    return (long) proxyState.c.getLong(columnInfo.fileSizeIndex);
  }

  @Override
  public void realmSet$fileSize(long value) {
    // No narrowing on either path; any long value, including negatives, is written as given.
    if (proxyState.b) {
      // While under construction, write straight to the table if default values are accepted.
      if (!proxyState.f) {
        return;
      }
      final d.c.g1.p row = proxyState.c;
      row.getTable().a(columnInfo.fileSizeIndex, row.getIndex(), value, true);
      return;
    }
    proxyState.e.g();
    proxyState.c.setLong(columnInfo.fileSizeIndex, value);
  }

  /**
   * Must match the name given to the schema builder and the name looked up in
   * LocalImageBeanColumnInfo for the lookup to address this table.
   */
  public static String getSimpleClassName() {
    return "LocalImageBean";
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Indexes are resolved against the schema passed in, not the static expected one, so they
   * reflect the schema actually opened.
   */
  public static LocalImageBeanColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new LocalImageBeanColumnInfo(schemaInfo);
  }

  /**
   * Creates one new row holding all ten values of newObject and returns a managed proxy bound to
   * it. The cache maps each source bean to its proxy, so a bean met twice in one operation yields
   * one row, not two.
   */
  public static LocalImageBean copy(y realm, LocalImageBeanColumnInfo columnInfo, LocalImageBean newObject,
      boolean update, Map<f0, d.c.g1.n> cache, Set<o> flags) {
    d.c.g1.n cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (LocalImageBean) cachedRealmObject;
    }
    Table table = realm.i.b(LocalImageBean.class);
    // The builder is sized with maxColumnIndex and receives flags. The primitive values below are
    // boxed with valueOf before being added.
    OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndex, flags);
    builder.a(columnInfo.urlIndex, newObject.realmGet$url());
    builder.a(columnInfo.onLineUrlIndex, newObject.realmGet$onLineUrl());
    builder.a(columnInfo.lastModifyDayIndex, newObject.realmGet$lastModifyDay());
    builder.a(columnInfo.nameIndex, newObject.realmGet$name());
    builder.a(columnInfo.videoTimeIndex, newObject.realmGet$videoTime());
    builder.a(columnInfo.lastModifyTimeIndex, Long.valueOf(newObject.realmGet$lastModifyTime()));
    builder.a(columnInfo.fileTypeIndex, Integer.valueOf(newObject.realmGet$fileType()));
    builder.a(columnInfo.isEditCheckedIndex, Boolean.valueOf(newObject.realmGet$isEditChecked()));
    builder.a(columnInfo.typeIndex, Integer.valueOf(newObject.realmGet$type()));
    builder.a(columnInfo.fileSizeIndex, Long.valueOf(newObject.realmGet$fileSize()));
    // The row is produced only after all ten values have been collected; the proxy built below is
    // bound to this row.
    UncheckedRow row = builder.a();
    d.c.a.c_2 objectContext = (d.c.a.c_2) d.c.a.h.get();
    l0 schema = realm.n();
    schema.a();
    // Column info comes from realm.n()'s schema after calling its a(), the same two steps the
    // other helpers take with realm.i before reading schema.f.
    d.c.g1.c_2 rowColumnInfo = schema.f.a(LocalImageBean.class);
    List<String> excludeFields = Collections.emptyList();
    // The new proxy picks up its realm, row and column info from the thread-local context.
    objectContext.a = realm;
    objectContext.b = row;
    objectContext.c = rowColumnInfo;
    // false reaches proxyState.f, so any setter call made while this proxy is under construction
    // is discarded rather than written.
    objectContext.d = false;
    objectContext.e = excludeFields;
    // All five assignments above must come first, because realm$injectObjectContext reads them
    // from this same context object.
    LocalImageBeanProxy managedCopy = new LocalImageBeanProxy();
    objectContext.a();
    // Caching before returning means a later reference to the same bean hits the cache check above
    // instead of inserting a second row.
    cache.put(newObject, managedCopy);
    return managedCopy;
  }

  /**
   * Returns object itself when it is already managed by a realm whose b.c_4 equals this realm's;
   * otherwise it tries the cache and then copy. For example, a proxy from another realm with equal
   * a_3 but a different c_4 passes the thread check, skips the early return, and is copied into a
   * new row.
   */
  public static LocalImageBean copyOrUpdate(y realm, LocalImageBeanColumnInfo columnInfo, LocalImageBean object,
      boolean update, Map<f0, d.c.g1.n> cache, Set<o> flags) {
    if (object instanceof d.c.g1.n) {
      d.c.g1.n proxy = (d.c.g1.n) object;
      // A proxy whose proxyState holds no realm is treated like an unmanaged bean and falls
      // through to the copy path.
      if (proxy.realmGet$proxyState().e != null) {
        d.c.a otherRealm = proxy.realmGet$proxyState().e;
        // A mismatch in a_3 refuses the copy with an exception before any row is created.
        if (otherRealm.a_3 != realm.a_3) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Equal c_4 means the object already lives in this realm, so no row is made and the same
        // reference is returned.
        if (otherRealm.b.c_4.equals(realm.b.c_4)) {
          return object;
        }
      }
    }
    d.c.a.c_2 objectContext = (d.c.a.c_2) d.c.a.h.get();
    // Checked here so a cached proxy is returned without entering copy; copy repeats the same
    // lookup on its own.
    d.c.g1.n cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (LocalImageBean) cachedRealmObject;
    }
    return copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Builds a managed object from a JSONObject by first creating an empty row, then applying only
   * the keys present in json. A missing key leaves its column as the new row had it. An explicit
   * null clears a string column but throws IllegalArgumentException for the five primitive
   * columns. Example: {"name":null,"fileSize":12} sets name to null and fileSize to 12, and leaves
   * the other eight columns untouched.
   */
  @SuppressWarnings("cast")
  public static LocalImageBean createOrUpdateUsingJsonObject(y realm, JSONObject json,
      boolean update) throws JSONException {
    final List<String> excludeFields = Collections.<String> emptyList();
    final Table table = realm.i.b(LocalImageBean.class);
    // If the table has a primary key, the call fails before any row is created, since this path
    // creates rows without supplying a key.
    if (OsObjectStore.a(realm.d_4, realm.b.j.a(LocalImageBean.class)) != null) {
      throw new RealmException(String.format(Locale.US, "'%s' has a primary key, use 'createObject(Class<E>, Object)' instead.", table.b()));
    }
    final d.c.g1.o mediator = realm.b.j;
    final UncheckedRow row = OsObject.create(table);
    final l0 schema = realm.i;
    schema.a();
    // obj is then used through LocalImageBeanRealmInterface, so each realmSet$ call below goes to
    // obj's own setter implementation.
    LocalImageBean obj = mediator.a(LocalImageBean.class, realm, row, schema.f.a(LocalImageBean.class), true, excludeFields);
    final LocalImageBeanRealmInterface objProxy = (LocalImageBeanRealmInterface) obj;

    // has tests presence and isNull tests for JSON null, so a present null and an absent key are
    // told apart: the first sets null, the second does nothing.
    if (json.has("url")) {
      if (json.isNull("url")) {
        objProxy.realmSet$url(null);
      } else {
        objProxy.realmSet$url((String) json.getString("url"));
      }
    }

    if (json.has("onLineUrl")) {
      if (json.isNull("onLineUrl")) {
        objProxy.realmSet$onLineUrl(null);
      } else {
        objProxy.realmSet$onLineUrl((String) json.getString("onLineUrl"));
      }
    }

    if (json.has("lastModifyDay")) {
      if (json.isNull("lastModifyDay")) {
        objProxy.realmSet$lastModifyDay(null);
      } else {
        objProxy.realmSet$lastModifyDay((String) json.getString("lastModifyDay"));
      }
    }

    if (json.has("name")) {
      if (json.isNull("name")) {
        objProxy.realmSet$name(null);
      } else {
        objProxy.realmSet$name((String) json.getString("name"));
      }
    }

    if (json.has("videoTime")) {
      if (json.isNull("videoTime")) {
        objProxy.realmSet$videoTime(null);
      } else {
        objProxy.realmSet$videoTime((String) json.getString("videoTime"));
      }
    }

    // For non-nullable columns a JSON null is rejected rather than mapped to 0 or false; an absent
    // key still leaves the column alone.
    if (json.has("lastModifyTime")) {
      if (json.isNull("lastModifyTime")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'lastModifyTime' to null.");
      } else {
        objProxy.realmSet$lastModifyTime((long) json.getLong("lastModifyTime"));
      }
    }

    if (json.has("fileType")) {
      if (json.isNull("fileType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'fileType' to null.");
      } else {
        objProxy.realmSet$fileType((int) json.getInt("fileType"));
      }
    }

    if (json.has("isEditChecked")) {
      if (json.isNull("isEditChecked")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isEditChecked' to null.");
      } else {
        objProxy.realmSet$isEditChecked((boolean) json.getBoolean("isEditChecked"));
      }
    }

    if (json.has("type")) {
      if (json.isNull("type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      } else {
        objProxy.realmSet$type((int) json.getInt("type"));
      }
    }

    if (json.has("fileSize")) {
      if (json.isNull("fileSize")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
      } else {
        objProxy.realmSet$fileSize((long) json.getLong("fileSize"));
      }
    }
    // Returns the mediator-built object, now holding every value the JSON supplied.
    return obj;
  }

  /**
   * Unlike the JSONObject path, this fills a plain unmanaged LocalImageBean while streaming and
   * only hands it to realm.a after endObject. Unlisted keys are skipped, and a repeated key
   * overwrites the earlier value because its branch calls the setter again. Example:
   * {"type":1,"extra":[1,2],"type":4} leaves type at 4 and ignores extra.
   */
  @TargetApi(11)
  public static LocalImageBean createUsingJsonStream(y realm, JsonReader reader)
      throws IOException {
    final LocalImageBean obj = new LocalImageBean();
    final LocalImageBeanRealmInterface objProxy = (LocalImageBeanRealmInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      final String name = reader.nextName();
      if (name.equals("url")) {
        // A JSON null must be consumed with skipValue, otherwise the next nextName call would find
        // the reader still sitting on a value.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$url(null);
        } else {
          objProxy.realmSet$url((String) reader.nextString());
        }
      } else if (name.equals("onLineUrl")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$onLineUrl(null);
        } else {
          objProxy.realmSet$onLineUrl((String) reader.nextString());
        }
      } else if (name.equals("lastModifyDay")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$lastModifyDay(null);
        } else {
          objProxy.realmSet$lastModifyDay((String) reader.nextString());
        }
      } else if (name.equals("name")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$name(null);
        } else {
          objProxy.realmSet$name((String) reader.nextString());
        }
      } else if (name.equals("videoTime")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$videoTime(null);
        } else {
          objProxy.realmSet$videoTime((String) reader.nextString());
        }
      } else if (name.equals("lastModifyTime")) {
        // The null is consumed before throwing, but the exception ends parsing; realm.a is only
        // reached after the loop, so nothing is handed to the realm.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'lastModifyTime' to null.");
        } else {
          objProxy.realmSet$lastModifyTime((long) reader.nextLong());
        }
      } else if (name.equals("fileType")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'fileType' to null.");
        } else {
          // nextInt rejects numbers that cannot be represented exactly as an int, such as 3.5 or
          // 3000000000, with NumberFormatException.
          objProxy.realmSet$fileType((int) reader.nextInt());
        }
      } else if (name.equals("isEditChecked")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isEditChecked' to null.");
        } else {
          objProxy.realmSet$isEditChecked((boolean) reader.nextBoolean());
        }
      } else if (name.equals("type")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        } else {
          objProxy.realmSet$type((int) reader.nextInt());
        }
      } else if (name.equals("fileSize")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'fileSize' to null.");
        } else {
          // nextLong accepts the full long range, so large sizes pass where nextInt would throw.
          objProxy.realmSet$fileSize((long) reader.nextLong());
        }
      } else {
        // Unknown names are skipped whole, including nested objects or arrays, which keeps the
        // reader aligned on the next name.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The filled bean is passed with an empty o array, and whatever realm.a returns is what the
    // caller receives.
    return realm.a(obj, new o[0]);
  }

  /**
   * Writes object into a new row through Table's native setters and returns the row index. An
   * object already managed by a realm with equal b.c_4 is not written again; its existing row
   * index is returned instead. A null string is skipped rather than written, so that column keeps
   * what createRow gave it, whereas insertOrUpdate writes the null explicitly.
   */
  public static long insert(y realm, LocalImageBean object,
      Map<f0, Long> cache) {
    if (object instanceof d.c.g1.n && ((d.c.g1.n)object).realmGet$proxyState().e != null && ((d.c.g1.n)object).realmGet$proxyState().e.b.c_4.equals(realm.b.c_4)) {
      return ((d.c.g1.n)object).realmGet$proxyState().c.getIndex();
    }
    final Table table = realm.i.b(LocalImageBean.class);
    // The table's native handle (a_3) is read once and reused for every native setter call below.
    final long tableNativePtr = table.a_3;
    final l0 schema = realm.i;
    schema.a();
    final LocalImageBeanColumnInfo columnInfo = (LocalImageBeanColumnInfo) schema.f.a(LocalImageBean.class);
    long rowIndex = OsObject.createRow(table);
    // The cache records the new row before any value is written; the bulk versions use this map to
    // skip beans already processed.
    cache.put(object, rowIndex);
    String realmGet$url = ((LocalImageBeanRealmInterface)object).realmGet$url();
    if (realmGet$url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
    }
    String realmGet$onLineUrl = ((LocalImageBeanRealmInterface)object).realmGet$onLineUrl();
    if (realmGet$onLineUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.onLineUrlIndex, rowIndex, realmGet$onLineUrl, false);
    }
    String realmGet$lastModifyDay = ((LocalImageBeanRealmInterface)object).realmGet$lastModifyDay();
    if (realmGet$lastModifyDay != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastModifyDayIndex, rowIndex, realmGet$lastModifyDay, false);
    }
    String realmGet$name = ((LocalImageBeanRealmInterface)object).realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    }
    String realmGet$videoTime = ((LocalImageBeanRealmInterface)object).realmGet$videoTime();
    if (realmGet$videoTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.videoTimeIndex, rowIndex, realmGet$videoTime, false);
    }
    // The five primitive columns are written unconditionally, since their getters return
    // primitives that cannot be null.
    Table.nativeSetLong(tableNativePtr, columnInfo.lastModifyTimeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$lastModifyTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$fileType(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEditCheckedIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$isEditChecked(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$fileSize(), false);
    return rowIndex;
  }

  /**
   * Same per-object steps as the single insert, but the table, native handle and column info are
   * looked up once before the loop. A bean already in cache is skipped, and one already managed by
   * this realm is recorded with its existing index rather than rewritten. Example: an iterator
   * yielding A, B, A creates two rows and leaves cache mapping A and B to them.
   */
  public static void insert(y realm, Iterator<? extends f0> objects,
      Map<f0, Long> cache) {
    Table table = realm.i.b(LocalImageBean.class);
    final long tableNativePtr = table.a_3;
    l0 schema = realm.i;
    schema.a();
    LocalImageBeanColumnInfo columnInfo = (LocalImageBeanColumnInfo) schema.f.a(LocalImageBean.class);
    LocalImageBean object = null;
    while (objects.hasNext()) {
      // Each element must be a LocalImageBean; any other f0 type here throws ClassCastException.
      object = (LocalImageBean) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      // Already-managed beans still get a cache entry, so later duplicates of them are skipped by
      // the containsKey check.
      if (object instanceof d.c.g1.n && ((d.c.g1.n)object).realmGet$proxyState().e != null && ((d.c.g1.n)object).realmGet$proxyState().e.b.c_4.equals(realm.b.c_4)) {
          cache.put(object, ((d.c.g1.n)object).realmGet$proxyState().c.getIndex());
          continue;
      }
      long rowIndex = OsObject.createRow(table);
      cache.put(object, rowIndex);
      String realmGet$url = ((LocalImageBeanRealmInterface)object).realmGet$url();
      if (realmGet$url != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
      }
      String realmGet$onLineUrl = ((LocalImageBeanRealmInterface)object).realmGet$onLineUrl();
      if (realmGet$onLineUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.onLineUrlIndex, rowIndex, realmGet$onLineUrl, false);
      }
      String realmGet$lastModifyDay = ((LocalImageBeanRealmInterface)object).realmGet$lastModifyDay();
      if (realmGet$lastModifyDay != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.lastModifyDayIndex, rowIndex, realmGet$lastModifyDay, false);
      }
      String realmGet$name = ((LocalImageBeanRealmInterface)object).realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
      }
      String realmGet$videoTime = ((LocalImageBeanRealmInterface)object).realmGet$videoTime();
      if (realmGet$videoTime != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.videoTimeIndex, rowIndex, realmGet$videoTime, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.lastModifyTimeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$lastModifyTime(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$fileType(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isEditCheckedIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$isEditChecked(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$type(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$fileSize(), false);
    }
  }

  /**
   * Differs from insert only in writing an explicit null for each null string field through
   * nativeSetNull. No existing row is looked up, so an unmanaged bean still gets a fresh row from
   * createRow.
   */
  public static long insertOrUpdate(y realm, LocalImageBean object,
      Map<f0, Long> cache) {
    if (object instanceof d.c.g1.n && ((d.c.g1.n)object).realmGet$proxyState().e != null && ((d.c.g1.n)object).realmGet$proxyState().e.b.c_4.equals(realm.b.c_4)) {
      return ((d.c.g1.n)object).realmGet$proxyState().c.getIndex();
    }
    final Table table = realm.i.b(LocalImageBean.class);
    final long tableNativePtr = table.a_3;
    final l0 schema = realm.i;
    schema.a();
    final LocalImageBeanColumnInfo columnInfo = (LocalImageBeanColumnInfo) schema.f.a(LocalImageBean.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    String realmGet$url = ((LocalImageBeanRealmInterface)object).realmGet$url();
    if (realmGet$url != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
    } else {
      // Clearing the column explicitly makes the stored value follow the bean even when its string
      // is null, rather than relying on the new row's initial content.
      Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
    }
    String realmGet$onLineUrl = ((LocalImageBeanRealmInterface)object).realmGet$onLineUrl();
    if (realmGet$onLineUrl != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.onLineUrlIndex, rowIndex, realmGet$onLineUrl, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.onLineUrlIndex, rowIndex, false);
    }
    String realmGet$lastModifyDay = ((LocalImageBeanRealmInterface)object).realmGet$lastModifyDay();
    if (realmGet$lastModifyDay != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastModifyDayIndex, rowIndex, realmGet$lastModifyDay, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lastModifyDayIndex, rowIndex, false);
    }
    String realmGet$name = ((LocalImageBeanRealmInterface)object).realmGet$name();
    if (realmGet$name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    String realmGet$videoTime = ((LocalImageBeanRealmInterface)object).realmGet$videoTime();
    if (realmGet$videoTime != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.videoTimeIndex, rowIndex, realmGet$videoTime, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.videoTimeIndex, rowIndex, false);
    }
    // Primitive columns are written exactly as in insert.
    Table.nativeSetLong(tableNativePtr, columnInfo.lastModifyTimeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$lastModifyTime(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$fileType(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isEditCheckedIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$isEditChecked(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$fileSize(), false);
    return rowIndex;
  }

  /**
   * Bulk form of insertOrUpdate with the same cache rules as the bulk insert. Duplicates in the
   * iterator are skipped, already-managed beans are recorded with their own row index, and every
   * other bean gets a new row with nulls written explicitly.
   */
  public static void insertOrUpdate(y realm, Iterator<? extends f0> objects,
      Map<f0, Long> cache) {
    Table table = realm.i.b(LocalImageBean.class);
    final long tableNativePtr = table.a_3;
    l0 schema = realm.i;
    schema.a();
    LocalImageBeanColumnInfo columnInfo = (LocalImageBeanColumnInfo) schema.f.a(LocalImageBean.class);
    LocalImageBean object = null;
    while (objects.hasNext()) {
      object = (LocalImageBean) objects.next();
      if(cache.containsKey(object)) {
        continue;
      }
      // A bean managed by this realm is not rewritten; only its current row index is stored in
      // cache.
      if (object instanceof d.c.g1.n && ((d.c.g1.n)object).realmGet$proxyState().e != null && ((d.c.g1.n)object).realmGet$proxyState().e.b.c_4.equals(realm.b.c_4)) {
        cache.put(object, ((d.c.g1.n)object).realmGet$proxyState().c.getIndex());
        continue;
      }
      long rowIndex = OsObject.createRow(table);
      cache.put(object, rowIndex);
      String realmGet$url = ((LocalImageBeanRealmInterface)object).realmGet$url();
      if (realmGet$url != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.urlIndex, rowIndex, realmGet$url, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.urlIndex, rowIndex, false);
      }
      String realmGet$onLineUrl = ((LocalImageBeanRealmInterface)object).realmGet$onLineUrl();
      if (realmGet$onLineUrl != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.onLineUrlIndex, rowIndex, realmGet$onLineUrl, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.onLineUrlIndex, rowIndex, false);
      }
      String realmGet$lastModifyDay = ((LocalImageBeanRealmInterface)object).realmGet$lastModifyDay();
      if (realmGet$lastModifyDay != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.lastModifyDayIndex, rowIndex, realmGet$lastModifyDay, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.lastModifyDayIndex, rowIndex, false);
      }
      String realmGet$name = ((LocalImageBeanRealmInterface)object).realmGet$name();
      if (realmGet$name != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
      }
      String realmGet$videoTime = ((LocalImageBeanRealmInterface)object).realmGet$videoTime();
      if (realmGet$videoTime != null) {
        Table.nativeSetString(tableNativePtr, columnInfo.videoTimeIndex, rowIndex, realmGet$videoTime, false);
      } else {
        Table.nativeSetNull(tableNativePtr, columnInfo.videoTimeIndex, rowIndex, false);
      }
      Table.nativeSetLong(tableNativePtr, columnInfo.lastModifyTimeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$lastModifyTime(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.fileTypeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$fileType(), false);
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isEditCheckedIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$isEditChecked(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$type(), false);
      Table.nativeSetLong(tableNativePtr, columnInfo.fileSizeIndex, rowIndex, ((LocalImageBeanRealmInterface)object).realmGet$fileSize(), false);
    }
  }

  /**
   * Reads a managed object's ten values into a plain LocalImageBean. Returns null when realmObject
   * is null or currentDepth exceeds maxDepth, for example depth 2 with maxDepth 1. Example: a
   * source reached at depth 3 after depth 1 returns the depth-1 copy as is; one reached at depth 1
   * after depth 3 is refilled, and its recorded depth drops to 1.
   */
  public static LocalImageBean createDetachedCopy(LocalImageBean realmObject, int currentDepth,
      int maxDepth, Map<f0, d.c.g1.n.a<f0>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    d.c.g1.n.a<f0> cachedObject = cache.get(realmObject);
    LocalImageBean unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new LocalImageBean();
      // The new copy is cached before its fields are set, so the cached entry and the returned
      // object are the same instance.
      cache.put(realmObject, new d.c.g1.n.a<f0>(currentDepth, unmanagedObject));
    } else {
      // Reuse the cached copy; refill it only when reached again at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (LocalImageBean)cachedObject.b;
      }
      unmanagedObject = (LocalImageBean)cachedObject.b;
      cachedObject.a = currentDepth;
    }
    // All ten values are copied through the getters. This type has no linked objects, so depth
    // only decides whether this one object is copied.
    unmanagedObject.realmSet$url(realmObject.realmGet$url());
    unmanagedObject.realmSet$onLineUrl(realmObject.realmGet$onLineUrl());
    unmanagedObject.realmSet$lastModifyDay(realmObject.realmGet$lastModifyDay());
    unmanagedObject.realmSet$name(realmObject.realmGet$name());
    unmanagedObject.realmSet$videoTime(realmObject.realmGet$videoTime());
    unmanagedObject.realmSet$lastModifyTime(realmObject.realmGet$lastModifyTime());
    unmanagedObject.realmSet$fileType(realmObject.realmGet$fileType());
    unmanagedObject.realmSet$isEditChecked(realmObject.realmGet$isEditChecked());
    unmanagedObject.realmSet$type(realmObject.realmGet$type());
    unmanagedObject.realmSet$fileSize(realmObject.realmGet$fileSize());
    return unmanagedObject;
  }

  /**
   * Exposes proxyState through the interface so copyOrUpdate, insert and insertOrUpdate can read
   * another object's realm and row index.
   */
  @Override
  public x<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Holds the resolved index for each of the ten fields, plus maxColumnIndex, which copy passes to
   * OsObjectBuilder.
   */
  public static final class LocalImageBeanColumnInfo extends d.c.g1.c_2 {
    public long maxColumnIndex;
    public long urlIndex;
    public long onLineUrlIndex;
    public long lastModifyDayIndex;
    public long nameIndex;
    public long videoTimeIndex;
    public long lastModifyTimeIndex;
    public long fileTypeIndex;
    public long isEditCheckedIndex;
    public long typeIndex;
    public long fileSizeIndex;

    public LocalImageBeanColumnInfo(OsSchemaInfo originalSchemaInfo) {
      // The 10 given to the superclass matches the count of index fields resolved below.
      super(10, true);
      OsObjectSchemaInfo objectSchemaInfo = originalSchemaInfo.a("LocalImageBean");
      // Each index is looked up by field name in the LocalImageBean schema; these names must match
      // those declared in the static schema for every accessor and insert method to address the
      // right column.
      this.urlIndex = a("url", "url", objectSchemaInfo);
      this.onLineUrlIndex = a("onLineUrl", "onLineUrl", objectSchemaInfo);
      this.lastModifyDayIndex = a("lastModifyDay", "lastModifyDay", objectSchemaInfo);
      this.nameIndex = a("name", "name", objectSchemaInfo);
      this.videoTimeIndex = a("videoTime", "videoTime", objectSchemaInfo);
      this.lastModifyTimeIndex = a("lastModifyTime", "lastModifyTime", objectSchemaInfo);
      this.fileTypeIndex = a("fileType", "fileType", objectSchemaInfo);
      this.isEditCheckedIndex = a("isEditChecked", "isEditChecked", objectSchemaInfo);
      this.typeIndex = a("type", "type", objectSchemaInfo);
      this.fileSizeIndex = a("fileSize", "fileSize", objectSchemaInfo);
      // maxColumnIndex comes from the schema object's own a(), read after all ten lookups.
      this.maxColumnIndex = objectSchemaInfo.a();
    }

    /**
     * Overwrites every index in dst with the one in src, maxColumnIndex included. Both arguments
     * must be LocalImageBeanColumnInfo, or the casts throw ClassCastException.
     */
    @Override
    public final void a(d.c.g1.c_2 src, d.c.g1.c_2 dst) {
      final LocalImageBeanColumnInfo srcInfo = (LocalImageBeanColumnInfo) src;
      final LocalImageBeanColumnInfo dstInfo = (LocalImageBeanColumnInfo) dst;
      dstInfo.urlIndex = srcInfo.urlIndex;
      dstInfo.onLineUrlIndex = srcInfo.onLineUrlIndex;
      dstInfo.lastModifyDayIndex = srcInfo.lastModifyDayIndex;
      dstInfo.nameIndex = srcInfo.nameIndex;
      dstInfo.videoTimeIndex = srcInfo.videoTimeIndex;
      dstInfo.lastModifyTimeIndex = srcInfo.lastModifyTimeIndex;
      dstInfo.fileTypeIndex = srcInfo.fileTypeIndex;
      dstInfo.isEditCheckedIndex = srcInfo.isEditCheckedIndex;
      dstInfo.typeIndex = srcInfo.typeIndex;
      dstInfo.fileSizeIndex = srcInfo.fileSizeIndex;
      dstInfo.maxColumnIndex = srcInfo.maxColumnIndex;
    }
  }
}

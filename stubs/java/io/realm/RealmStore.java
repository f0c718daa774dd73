// Part of the in-memory stand-in for Realm Java (io.realm); Realm's native library cannot load on this JVM.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The objects of one named realm, kept in memory for the life of the process, one list per class. */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();

    final String name;
    /** -1 until the realm is first opened. */
    long schemaVersion = -1;
    final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();

    private RealmStore(String name) {
        this.name = name;
    }

    static synchronized RealmStore get(String name) {
        RealmStore store = STORES.get(name);
        if (store == null) {
            store = new RealmStore(name);
            STORES.put(name, store);
        }
        return store;
    }

    synchronized List<Object> table(Class<?> clazz) {
        List<Object> list = tables.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            tables.put(clazz, list);
        }
        return list;
    }

    synchronized boolean contains(Object obj) {
        List<Object> list = tables.get(obj.getClass());
        if (list != null) {
            for (Object o : list) {
                if (o == obj) {
                    return true;
                }
            }
        }
        return findParentList(obj) != null;
    }

    /** Removes obj from its class and from every stored list that holds it. */
    synchronized void remove(Object obj) {
        List<Object> list = tables.get(obj.getClass());
        if (list != null) {
            list.removeIf(o -> o == obj);
        }
        List<?> parentList;
        while ((parentList = findParentList(obj)) != null) {
            parentList.removeIf(o -> o == obj);
        }
        if (obj instanceof RealmObject) {
            ((RealmObject) obj).realm$store = null;
        }
    }

    private List<?> findParentList(Object obj) {
        for (List<Object> list : tables.values()) {
            for (Object parent : list) {
                List<?> found = findListIn(parent, obj);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<?> findListIn(Object parent, Object obj) {
        for (Field f : fields(parent.getClass())) {
            Object value = get(f, parent);
            if (value instanceof RealmList) {
                for (Object child : (RealmList<?>) value) {
                    if (child == obj) {
                        return (RealmList<?>) value;
                    }
                    if (child instanceof RealmModel) {
                        List<?> found = findListIn(child, obj);
                        if (found != null) {
                            return found;
                        }
                    }
                }
            }
        }
        return null;
    }

    /** A deep copy of src; owner is the store that will hold it, or null for a detached copy. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E src, RealmStore owner) {
        try {
            Constructor<?> constructor = src.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E dst = (E) constructor.newInstance();
            assign(dst, src, owner);
            return dst;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + src.getClass().getName(), e);
        }
    }

    /** Gives dst the field values of src (children copied deeply). */
    static void assign(Object dst, Object src, RealmStore owner) {
        for (Field f : fields(src.getClass())) {
            if (owner != null && f.isAnnotationPresent(Ignore.class)) {
                continue;
            }
            set(f, dst, copyValue(get(f, src), owner));
        }
        if (dst instanceof RealmObject) {
            ((RealmObject) dst).realm$store = owner;
        }
    }

    /** Marks the objects that a stored object's lists hold as stored too. */
    static void adopt(Object obj, RealmStore owner) {
        for (Field f : fields(obj.getClass())) {
            Object value = get(f, obj);
            if (value instanceof RealmList) {
                for (Object child : (RealmList<?>) value) {
                    if (child instanceof RealmObject) {
                        ((RealmObject) child).realm$store = owner;
                        adopt(child, owner);
                    }
                }
            }
        }
    }

    private static Object copyValue(Object value, RealmStore owner) {
        if (value instanceof RealmModel) {
            return copy(value, owner);
        }
        if (value instanceof RealmList) {
            RealmList<Object> list = new RealmList<>();
            for (Object o : (RealmList<?>) value) {
                list.add(copyValue(o, owner));
            }
            return list;
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).clone();
        }
        // Values other than models, lists and byte arrays are shared, so a java.util.Date keeps
        // the same instance in the copy and later changes to the caller's Date show in the stored
        // object, unlike Realm, which keeps its own stored value.
        return value;
    }

    /** The persisted fields of clazz and its superclasses below RealmObject. */
    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> list = FIELDS.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isTransient(f.getModifiers()) && !f.isSynthetic()) {
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
            }
            FIELDS.put(clazz, list);
        }
        return list;
    }

    /** The field stored under name: its schema name (@RealmField) or its Java name. */
    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (name.equals(columnName(f))) {
                return f;
            }
        }
        for (Field f : fields(clazz)) {
            if (name.equals(f.getName())) {
                return f;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in class " + clazz.getSimpleName());
    }

    static String columnName(Field f) {
        RealmField realmField = f.getAnnotation(RealmField.class);
        if (realmField != null) {
            return realmField.value().length() > 0 ? realmField.value() : realmField.name();
        }
        return f.getName();
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                return f;
            }
        }
        return null;
    }

    static Object get(Field f, Object obj) {
        try {
            return f.get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field f, Object obj, Object value) {
        try {
            f.set(obj, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean valueEquals(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float) {
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            }
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    /** The values of every stored object and the contents of every table, to put back on cancel. */
    synchronized Runnable snapshot() {
        final Map<Class<?>, List<Object>> savedTables = new LinkedHashMap<>();
        final Map<Object, Object> savedObjects = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            savedTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (Object o : entry.getValue()) {
                savedObjects.put(o, copy(o, this));
            }
        }
        return () -> {
            synchronized (RealmStore.this) {
                tables.clear();
                tables.putAll(savedTables);
                for (Map.Entry<Object, Object> entry : savedObjects.entrySet()) {
                    assign(entry.getKey(), entry.getValue(), RealmStore.this);
                }
            }
        };
    }
}

// Stand-in for Realm Java's io.realm.RealmObjectSchema (in memory; Realm's native library cannot load on this JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One stored class, as a migration changes it. */
public class RealmObjectSchema {
    private final RealmStore store;
    private final Class<?> clazz;
    private final String className;

    RealmObjectSchema(RealmStore store, Class<?> clazz, String className) {
        this.store = store;
        this.clazz = clazz;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    /**
     * Adds a column: every stored object gets the new field's empty value (0, false, or null; "" or 0
     * when REQUIRED). The bean must declare the field.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        if (clazz == null) {
            return this;
        }
        Field field = RealmStore.field(clazz, fieldName);
        boolean required = Arrays.asList(attributes).contains(FieldAttribute.REQUIRED);
        Object empty = emptyValue(fieldType, required);
        for (Object o : objects()) {
            RealmStore.set(field, o, empty);
        }
        return this;
    }

    private static Object emptyValue(Class<?> type, boolean required) {
        if (type == int.class || (required && type == Integer.class)) {
            return 0;
        }
        if (type == long.class || (required && type == Long.class)) {
            return 0L;
        }
        if (type == short.class || (required && type == Short.class)) {
            return (short) 0;
        }
        if (type == byte.class || (required && type == Byte.class)) {
            return (byte) 0;
        }
        if (type == float.class || (required && type == Float.class)) {
            return 0f;
        }
        if (type == double.class || (required && type == Double.class)) {
            return 0d;
        }
        if (type == boolean.class || (required && type == Boolean.class)) {
            return false;
        }
        if (required && type == String.class) {
            return "";
        }
        if (required && type == byte[].class) {
            return new byte[0];
        }
        return null;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    /** Calls function on every stored object of this class. */
    public RealmObjectSchema transform(Function function) {
        for (Object o : objects()) {
            function.apply(new DynamicRealmObject(o));
        }
        return this;
    }

    private List<Object> objects() {
        if (clazz == null) {
            return new ArrayList<>();
        }
        synchronized (store) {
            return new ArrayList<>(store.table(clazz));
        }
    }
}

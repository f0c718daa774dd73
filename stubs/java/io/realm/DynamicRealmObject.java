// Stand-in for Realm Java's io.realm.DynamicRealmObject (in memory; Realm's native library cannot load on this JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.Locale;

/** A stored object reached by field names, as a migration sees it. */
public class DynamicRealmObject {
    private final Object object;

    /**
     * Wraps the stored Java bean itself and reaches its fields by reflection, where Realm's
     * DynamicRealmObject reads and writes the stored row by column names.
     */
    DynamicRealmObject(Object object) {
        this.object = object;
    }

    private Field field(String fieldName, Class<?>... types) {
        Field field = RealmStore.field(object.getClass(), fieldName);
        for (Class<?> type : types) {
            if (field.getType() == type) {
                return field;
            }
        }
        throw new IllegalArgumentException(String.format(Locale.US, "'%s' is not a '%s', but a '%s'.",
                fieldName, types[0].getSimpleName(), field.getType().getSimpleName()));
    }

    public String getString(String fieldName) {
        return (String) RealmStore.get(field(fieldName, String.class), object);
    }

    public int getInt(String fieldName) {
        Object value = RealmStore.get(field(fieldName, int.class, Integer.class, long.class, Long.class, short.class, Short.class), object);
        return value == null ? 0 : ((Number) value).intValue();
    }

    public long getLong(String fieldName) {
        Object value = RealmStore.get(field(fieldName, long.class, Long.class, int.class, Integer.class, short.class, Short.class), object);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public void setString(String fieldName, String value) {
        RealmStore.set(field(fieldName, String.class), object, value);
    }

    public void setInt(String fieldName, int value) {
        set(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        set(fieldName, value);
    }

    /** Sets a field; a String value given for a number or boolean field is parsed first. */
    public void set(String fieldName, Object value) {
        Field field = RealmStore.field(object.getClass(), fieldName);
        Class<?> type = field.getType();
        if (value instanceof String && type != String.class) {
            String text = (String) value;
            if (type == long.class || type == Long.class) {
                value = Long.parseLong(text);
            } else if (type == int.class || type == Integer.class) {
                value = Integer.parseInt(text);
            } else if (type == short.class || type == Short.class) {
                value = Short.parseShort(text);
            } else if (type == double.class || type == Double.class) {
                value = Double.parseDouble(text);
            } else if (type == float.class || type == Float.class) {
                value = Float.parseFloat(text);
            } else if (type == boolean.class || type == Boolean.class) {
                value = Boolean.parseBoolean(text);
            }
        } else if (value instanceof Number) {
            Number number = (Number) value;
            if (type == long.class || type == Long.class) {
                value = number.longValue();
            } else if (type == int.class || type == Integer.class) {
                value = number.intValue();
            } else if (type == short.class || type == Short.class) {
                value = number.shortValue();
            } else if (type == double.class || type == Double.class) {
                value = number.doubleValue();
            } else if (type == float.class || type == Float.class) {
                value = number.floatValue();
            }
        }
        try {
            field.set(object, value);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            throw new IllegalArgumentException("'" + fieldName + "' cannot be set to " + value, e);
        }
    }
}

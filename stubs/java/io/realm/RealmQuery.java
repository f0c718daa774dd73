// Stand-in for Realm Java's io.realm.RealmQuery (in memory; Realm's native library cannot load on this JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** Conditions on the fields of one class of a realm, matched against the stored objects. */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();
    private String sortField;
    private Sort sortOrder;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        final Field field = RealmStore.field(clazz, fieldName);
        conditions.add(o -> RealmStore.valueEquals(RealmStore.get(field, o), value));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        RealmStore.field(clazz, fieldName);
        this.sortField = fieldName;
        this.sortOrder = sortOrder;
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** The stored objects that meet every condition, in stored order (or sorted as asked). */
    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        synchronized (realm.store) {
            for (Object o : realm.store.table(clazz)) {
                if (matches(o)) {
                    found.add(clazz.cast(o));
                }
            }
        }
        // The results are a fixed list taken at this call, where Realm's findAll returns live
        // results that update as the realm changes.
        RealmResults<E> results = new RealmResults<>(realm, clazz, found);
        return sortField == null ? results : results.sort(sortField, sortOrder);
    }

    public E findFirst() {
        RealmResults<E> results = findAll();
        return results.isEmpty() ? null : results.get(0);
    }

    public long count() {
        return findAll().size();
    }

    private boolean matches(Object o) {
        for (Predicate<Object> condition : conditions) {
            if (!condition.test(o)) {
                return false;
            }
        }
        return true;
    }
}

// Stand-in for Realm Java's io.realm.RealmResults (in memory; Realm's native library cannot load on this JVM).
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The stored objects a query found (the objects themselves, so changes made in a transaction are stored). */
public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    /**
     * This is a fixed list, so objects stored or deleted after the query do not show in it, unlike
     * Realm's live results.
     */
    private final List<E> items;

    RealmResults(Realm realm, Class<E> clazz, List<E> items) {
        this.realm = realm;
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(0);
    }

    public E first(E defaultValue) {
        return items.isEmpty() ? defaultValue : items.get(0);
    }

    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return items.get(items.size() - 1);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    /** A sorted copy of these results; nulls come first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        final Field field = RealmStore.field(clazz, fieldName);
        Comparator<E> comparator = (a, b) -> {
            Comparable x = (Comparable) RealmStore.get(field, a);
            Comparable y = (Comparable) RealmStore.get(field, b);
            if (x == null || y == null) {
                return x == null ? (y == null ? 0 : -1) : 1;
            }
            return x.compareTo(y);
        };
        List<E> sorted = new ArrayList<>(items);
        Collections.sort(sorted, sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
        return new RealmResults<>(realm, clazz, sorted);
    }

    /** Deletes every object of these results from the realm; false when there was none. */
    public boolean deleteAllFromRealm() {
        if (!realm.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        if (items.isEmpty()) {
            return false;
        }
        for (E item : items) {
            if (realm.store.contains(item)) {
                realm.store.remove(item);
            }
        }
        items.clear();
        return true;
    }

    public void deleteFromRealm(int location) {
        if (!realm.isInTransaction()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        realm.store.remove(items.remove(location));
    }

    public boolean load() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }
}

// Stand-in for Realm Java's io.realm.Realm: an in-memory object store per realm name, kept for the
// life of the process (Realm's native library cannot load on this JVM).
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** A handle on one named realm; writes happen inside a transaction. */
public class Realm implements Closeable {
    private static RealmConfiguration defaultConfiguration;
    private static Context applicationContext;

    private final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;
    private Runnable rollback;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized Context getApplicationContext() {
        return applicationContext;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** Opens the named realm; an older stored schema version is first migrated. */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Each realm name maps to an in-memory store that lasts only as long as the process, where
        // Realm keeps the data in a file on disk.
        RealmStore store = RealmStore.get(configuration.getRealmFileName());
        synchronized (store) {
            long newVersion = configuration.getSchemaVersion();
            if (store.schemaVersion < 0) {
                store.schemaVersion = newVersion;
            } else if (store.schemaVersion > newVersion) {
                throw new IllegalArgumentException(String.format("Provided schema version %d is less than last set version %d.",
                        newVersion, store.schemaVersion));
            } else if (store.schemaVersion < newVersion) {
                // With a newer schema version but no migration and no delete flag, this stub keeps
                // the stored data and just raises the version, where Realm throws
                // RealmMigrationNeededException.
                if (configuration.getMigration() != null) {
                    Runnable restore = store.snapshot();
                    try {
                        configuration.getMigration().migrate(new DynamicRealm(store, configuration), store.schemaVersion, newVersion);
                    } catch (RuntimeException e) {
                        restore.run();
                        throw e;
                    }
                } else if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    store.tables.clear();
                }
                store.schemaVersion = newVersion;
            }
        }
        // A new handle is returned on every call, where Realm hands back a cached,
        // reference-counted instance for the same thread.
        return new Realm(configuration, store);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getRealmFileName();
    }

    public long getVersion() {
        return store.schemaVersion;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Runs the body in a transaction; if it throws, its writes are undone and the error passes on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        // Only a RuntimeException cancels the transaction here, where Realm also cancels on any
        // other Throwable thrown by the body.
        beginTransaction();
        try {
            transaction.execute(this);
            if (isInTransaction()) {
                commitTransaction();
            }
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (rollback != null) {
            throw new IllegalStateException("The Realm is already in a write transaction for " + getPath());
        }
        // Beginning never waits for another writer, where Realm blocks until write transactions on
        // other threads have ended.
        rollback = store.snapshot();
    }

    public void commitTransaction() {
        checkIfInTransaction();
        rollback = null;
    }

    public void cancelTransaction() {
        checkIfInTransaction();
        Runnable restore = rollback;
        rollback = null;
        restore.run();
    }

    public boolean isInTransaction() {
        return rollback != null;
    }

    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkIfInTransaction() {
        checkIfValid();
        if (rollback == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of object and returns the stored copy. */
    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        checkIfInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        Field key = RealmStore.primaryKey(object.getClass());
        // A duplicate primary key throws IllegalArgumentException here, where Realm throws
        // RealmPrimaryKeyConstraintException, and the ImportFlag arguments are ignored.
        if (key != null && findByKey(object.getClass(), key, RealmStore.get(key, object)) != null) {
            throw new IllegalArgumentException("Primary key value already exists: " + RealmStore.get(key, object));
        }
        E stored = RealmStore.copy(object, store);
        store.table(object.getClass()).add(stored);
        return stored;
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealm(object, flags));
        }
        return stored;
    }

    /** Stores object, or updates the stored object with the same primary key; returns the stored one. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        checkIfInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (object instanceof RealmObject && ((RealmObject) object).realm$store == store) {
            RealmStore.adopt(object, store);
            return object;
        }
        Field key = RealmStore.primaryKey(object.getClass());
        if (key == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        @SuppressWarnings("unchecked")
        E existing = (E) findByKey(object.getClass(), key, RealmStore.get(key, object));
        if (existing != null) {
            RealmStore.assign(existing, object, store);
            return existing;
        }
        E stored = RealmStore.copy(object, store);
        store.table(object.getClass()).add(stored);
        return stored;
    }

    private Object findByKey(Class<?> clazz, Field key, Object value) {
        synchronized (store) {
            for (Object o : store.table(clazz)) {
                if (RealmStore.valueEquals(RealmStore.get(key, o), value)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** Detached copies: changing them changes nothing stored. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        checkIfValid();
        ArrayList<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return copyFromRealm(object, Integer.MAX_VALUE);
    }

    public <E extends RealmModel> E copyFromRealm(E object, int maxDepth) {
        checkIfValid();
        if (maxDepth < 0) {
            throw new IllegalArgumentException("maxDepth must be > 0. It was: " + maxDepth);
        }
        if (!RealmObject.isManaged(object) || !RealmObject.isValid(object)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        // maxDepth is ignored and the whole object graph is copied, where Realm stops copying
        // references deeper than maxDepth.
        return RealmStore.copy(object, null);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkIfInTransaction();
        for (Object o : new ArrayList<>(store.table(clazz))) {
            store.remove(o);
        }
    }

    public void deleteAll() {
        checkIfInTransaction();
        for (Class<?> clazz : new ArrayList<>(store.tables.keySet())) {
            for (Object o : new ArrayList<>(store.table(clazz))) {
                store.remove(o);
            }
        }
    }

    public boolean isEmpty() {
        synchronized (store) {
            for (List<Object> list : store.tables.values()) {
                if (!list.isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void close() {
        if (rollback != null) {
            cancelTransaction();
        }
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }
}

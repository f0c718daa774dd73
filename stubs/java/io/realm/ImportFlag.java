// Stand-in for Realm Java's io.realm.ImportFlag (Realm's native library cannot load here).
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}

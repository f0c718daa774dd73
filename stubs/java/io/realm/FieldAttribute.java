// Stand-in for Realm Java's io.realm.FieldAttribute (Realm's native library cannot load here).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}

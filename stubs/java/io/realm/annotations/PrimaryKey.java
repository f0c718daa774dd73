// Stand-in for Realm Java's io.realm.annotations.PrimaryKey (Realm's native library cannot load here).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the field by which copyToRealmOrUpdate finds the stored object to update. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}

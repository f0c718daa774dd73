/*
 * Looks up object schemas straight from the tables of the realm's shared store, wrapping any table
 * found for a class name in a TableObjectSchema.
 */
package app.db;

import io.realm.internal.Table;

import java.util.LinkedHashSet;
import java.util.Set;

public class DynamicRealmSchema extends RealmSchema {

    public DynamicRealmSchema(BaseRealm baseRealm) {
        super(baseRealm, null);
    }

    @Override
    public RealmObjectSchema getObjectSchema(String str) {
        if (str == null || str.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        // The name goes through Table.c before the table lookup. A missing table gives null rather
        // than an exception.
        str = Table.c(str);
        if (!realm.sharedRealm.hasTable(str)) {
            return null;
        }
        return new TableObjectSchema(this.realm, this, realm.sharedRealm.getTable(str));
    }

    @Override
    public Set<RealmObjectSchema> getObjectSchemas() {
        int size = (int) realm.sharedRealm.size();
        Set<RealmObjectSchema> linkedHashSet = new LinkedHashSet<>(size);
        for (int i = 0; i < size; i++) {
            // Each stored table name goes through Table.b before the lookup by name. Null results
            // are skipped, and the LinkedHashSet keeps table index order.
            RealmObjectSchema objectSchema = getObjectSchema(Table.b(realm.sharedRealm.getTableName(i)));
            if (objectSchema != null) {
                linkedHashSet.add(objectSchema);
            }
        }
        return linkedHashSet;
    }


}

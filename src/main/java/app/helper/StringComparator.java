/*
 * Raw Comparator ordering Strings with compareTo; other object types throw ClassCastException.
 */
package app.helper;

import java.util.Comparator;

public final class StringComparator implements Comparator {

    @Override
    public int compare(Object obj1, Object obj2) {
        return ((String) obj1).compareTo((String) obj2);
    }
}

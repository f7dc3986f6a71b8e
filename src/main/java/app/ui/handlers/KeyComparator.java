/*
 * Orders Map.Entry objects by their String keys in natural order; non-String keys throw
 * ClassCastException and null keys throw NullPointerException.
 */
package app.ui.handlers;

import java.util.Comparator;
import java.util.Map;

public final class KeyComparator implements Comparator {
    public static final KeyComparator INSTANCE = new KeyComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((String) ((Map.Entry) obj).getKey()).compareTo((String) ((Map.Entry) obj2).getKey());
    }
}

/*
 * Null-safe emptiness checks for char sequences, arrays, collections and maps: each returns true
 * for null or for a zero length or size.
 */
package com.litesuits.orm.db.util;

import java.util.Collection;
import java.util.Map;

public final class EmptyUtils {
    public static boolean isEmpty(CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isEmpty(Object[] arr) {
        return arr == null || arr.length == 0;
    }

    public static boolean isEmpty(Collection<?> col) {
        return col == null || col.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}

/*
 * Orders page_<n> files by the number after the five-character "page_" prefix, e.g. page_2 before
 * page_10, which plain name order would reverse.
 */
package com.mia.analytics.utils;

import java.io.File;
import java.util.Comparator;

final class SessionFileComparator implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        File f1 = (File) o1, f2 = (File) o2;
        return (int) (Long.parseLong(f1.getName().substring(5)) - Long.parseLong(f2.getName().substring(5)));
    }
}

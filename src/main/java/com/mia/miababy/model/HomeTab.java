/*
 * Int constants 0 to 4 mark tab positions, Unknown (-1) lies outside that range, and COUNT (Me + 1
 * = 5) sizes arrays indexed by them.
 */
package com.mia.miababy.model;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class HomeTab {
    public static final int Unknown = -1;
    public static final int Home = 0;
    public static final int Category = 1;
    public static final int Plus = 2;
    public static final int Cart = 3;
    public static final int Me = 4;
    public static final int COUNT = Me+1;

    /**
     * Source-only marker for parameters carrying these values; it is dropped at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target(ElementType.PARAMETER)
    public @interface Tab {}
}

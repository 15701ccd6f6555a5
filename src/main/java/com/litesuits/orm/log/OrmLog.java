/*
 * Gates android Log calls: each method writes only when the static enabled flag is set and the
 * message is non-null, returning Log's result, and otherwise returns -1. enabled starts false, so
 * nothing is logged until it is set.
 */
package com.litesuits.orm.log;

import android.util.Log;

public final class OrmLog {
    public static boolean enabled;
    private static String TAG = "OrmLog";

    public static int verbose(String tag, String msg) {
        if (enabled && msg != null) return Log.v(tag, msg);
        return -1;
    }
    public static int debug(String tag, String msg) {
        if (enabled && msg != null) return Log.d(tag, msg);
        return -1;
    }

    public static int info(String tag, String msg) {
        if (enabled && msg != null) return Log.i(tag, msg);
        return -1;
    }

    public static int warn(String tag, String msg) {
        if (enabled && msg != null) return Log.w(tag, msg);
        return -1;
    }

    public static int error(String tag, String msg) {
        if (enabled && msg != null) return Log.e(tag, msg);
        return -1;
    }
}

package cn.garrilix.lib.utils;

import android.util.Log;

public final class LogHelper {

    private LogHelper() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}

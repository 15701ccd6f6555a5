// Stand-in for Umeng's log helper (not served by Maven Central): writes to android.util.Log.
package com.umeng.common;

public class Log {
    public static void a(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}

// Stand-in for Miaozhen's ad monitor (not served by Maven Central): sends nothing.
package com.miaozhen.mzmonitor;

import android.content.Context;

public class MZMonitor {
    public static void adTrack(Context context, String url) {
    }

    public static void retryCachedRequests(Context context) {
    }
}

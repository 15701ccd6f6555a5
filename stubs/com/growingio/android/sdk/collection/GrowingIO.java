// Stand-in for the GrowingIO analytics SDK's GrowingIO entry object (com.growingio.android.sdk.collection; the SDK is not served by Maven Central): its configuration, argument checker and UI-thread runner; the app starts no GrowingIO instance.
package com.growingio.android.sdk.collection;

import android.os.Handler;
import android.os.Looper;

import com.growingio.android.sdk.interfaces.IGrowingIO;
import com.growingio.android.sdk.utils.ArgumentChecker;

public abstract class GrowingIO implements IGrowingIO {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final GConfig mGConfig = new GConfig();
    final ArgumentChecker mArgumentChecker = new ArgumentChecker();

    static void runOnUIThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}

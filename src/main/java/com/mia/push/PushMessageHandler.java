package com.mia.push;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler that MIPushReceiver posts the Xiaomi push events to: what 0 carries the
 * registration id, what 1 a clicked notification message, what 2 an arrived one.
 */
public final class PushMessageHandler {

    private static Handler handler;

    private PushMessageHandler() {
    }

    public static synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}

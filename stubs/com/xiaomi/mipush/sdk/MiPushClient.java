// Stand-in for Xiaomi push's client (not served by Maven Central): never registered.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";

    public static String getRegId(Context context) {
        return null;
    }
}

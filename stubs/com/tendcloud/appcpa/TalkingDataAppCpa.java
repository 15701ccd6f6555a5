// Stand-in for TalkingData's ad tracking (not served by Maven Central): sends nothing.
package com.tendcloud.appcpa;

import android.content.Context;

public class TalkingDataAppCpa {
    public static void init(Context context, String appId, String channel) {
    }

    public static void onRegister(String accountId) {
    }
}

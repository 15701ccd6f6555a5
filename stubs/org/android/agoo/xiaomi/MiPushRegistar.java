// Stand-in for Taobao agoo's xiaomi push channel (not served by Maven Central): registers nothing.
package org.android.agoo.xiaomi;

public class MiPushRegistar {
    public static void register(android.content.Context context, String appId, String appKey) {
    }
}

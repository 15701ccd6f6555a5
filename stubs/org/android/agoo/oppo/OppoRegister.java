// Stand-in for Taobao agoo's oppo push channel (not served by Maven Central): registers nothing.
package org.android.agoo.oppo;

public class OppoRegister {
    public static void register(android.content.Context context, String appKey, String appSecret) {
    }
}

// Stand-in for Taobao agoo's huawei push channel (not served by Maven Central): registers nothing.
package org.android.agoo.huawei;

public class HuaWeiRegister {
    public static void register(android.content.Context context) {
    }
}

// Stand-in for Taobao agoo's vivo push channel (not served by Maven Central): registers nothing.
package org.android.agoo.vivo;

public class VivoRegister {
    public static void register(android.content.Context context) {
    }
}

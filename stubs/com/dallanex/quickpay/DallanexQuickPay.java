// Stand-in for the UMPay quick-pay SDK's entry (package renamed to com.dallanex.quickpay; not served by Maven Central): starts no payment, so the app sees no result (unpaid); a test delivers a result itself.
package com.dallanex.quickpay;

import android.app.Activity;

public class DallanexQuickPay {
    /** The calls made, for tests to read. */
    public static final java.util.List<String> calls = new java.util.ArrayList<String>();

    public static void requestPayWithBind(Activity activity, String serialNumber, String a, String b, String c, UmpPayInfoBean info, int requestCode) {
        calls.add("requestPayWithBind " + serialNumber + " " + requestCode);
    }
}

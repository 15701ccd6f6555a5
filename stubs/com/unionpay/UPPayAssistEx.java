// Stand-in for the UnionPay SDK's UPPayAssistEx (not served by Maven Central): starts no payment; the app sees no result (unpaid).
package com.unionpay;

import android.app.Activity;
import android.content.Context;

public class UPPayAssistEx {
    /** The calls made, for tests to read. */
    public static final java.util.List<String> calls = new java.util.ArrayList<String>();

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        calls.add("startPay " + orderInfo + " " + mode);
        return 0;
    }

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderInfo, String mode) {
        calls.add("startPayByJAR " + orderInfo + " " + mode);
        return 0;
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo, String mode, String seType) {
        calls.add("startSEPay " + orderInfo + " " + mode + " " + seType);
        return 0;
    }

    /** Answers that the device has no SE wallet. */
    public static int getSEPayInfo(Context context, UPQuerySEPayInfoCallback callback) {
        callback.onError("", "", "01", "no SE pay on this device");
        return 0;
    }
}

// Stand-in for the Alipay SDK's PayTask (not served by Maven Central): answers "not paid" (6001, cancelled) unless a test sets a status.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** The status every payment answers with; a test may set "9000" to have payments succeed. */
    public static volatile String resultStatus = "6001";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return pay(orderInfo, true);
    }

    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "");
        result.put("result", "");
        return result;
    }
}

// Stand-in for the Alipay SDK's AuthTask (not served by Maven Central): the account authorisation answers refused (6001, cancelled) unless a test sets a status and result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    /** The status every authorisation answers with; a test may set "9000" (with {@link #result}) for a granted one. */
    public static volatile String resultStatus = "6001";
    /** The result text answered, e.g. "success=true&result_code=200&auth_code=..." for a granted one. */
    public static volatile String result = "";

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> answer = new HashMap<String, String>();
        answer.put("resultStatus", resultStatus);
        answer.put("memo", "");
        answer.put("result", result);
        return answer;
    }
}

package com.mia.miababy.module.shopping.pay.alipay;

import android.text.TextUtils;

/**
 * Alipay's answer as one string, e.g. "resultStatus={9000};memo={};result={...}"; 9000 is paid.
 */
public final class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                this.resultStatus = valueOf(part, "resultStatus");
            } else if (part.startsWith("result")) {
                this.result = valueOf(part, "result");
            } else if (part.startsWith("memo")) {
                this.memo = valueOf(part, "memo");
            }
        }
    }

    // "key={value}" -> value
    private static String valueOf(String part, String key) {
        String prefix = key + "={";
        return part.substring(part.indexOf(prefix) + prefix.length(), part.lastIndexOf("}"));
    }

    public final String getResultStatus() {
        return this.resultStatus;
    }

    public final String getResult() {
        return this.result;
    }

    public final String getMemo() {
        return this.memo;
    }
}

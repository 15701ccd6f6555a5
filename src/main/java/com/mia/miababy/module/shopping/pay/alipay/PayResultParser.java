package com.mia.miababy.module.shopping.pay.alipay;

import java.util.Map;

/**
 * Alipay's answer as a map (keys resultStatus, result, memo); 9000 is paid.
 */
public final class PayResultParser {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResultParser(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        this.resultStatus = rawResult.get("resultStatus");
        this.result = rawResult.get("result");
        this.memo = rawResult.get("memo");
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

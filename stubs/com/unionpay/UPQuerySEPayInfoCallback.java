// Stand-in for the UnionPay SDK's SE pay query callback (not served by Maven Central).
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String seName, String seType, int status, Bundle result);

    void onError(String seName, String seType, String errorCode, String errorDesc);
}

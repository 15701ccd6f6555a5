/*
 * Receives the UnionPay SE pay-info query result and stores the SE type on activity.seType. On
 * error it stores an empty string, which makes UnionPayCallback skip the AndroidPay launch.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.os.Bundle;
import android.util.Log;

import com.unionpay.UPQuerySEPayInfoCallback;

final class SePayInfoCallback implements UPQuerySEPayInfoCallback {

    final NewPayActivity activity;


    SePayInfoCallback(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void onResult(String seName, String seType, int status, Bundle result) {
        Log.e("NewPayActivity", "onResult SEName is " + seName + "seType is " + seType);
        // status and result are not checked, so every onResult stores the given seType.
        activity.seType = seType;
    }

    @Override
    public final void onError(String seName, String seType, String errorCode, java.lang.String errorDesc) {
        Log.e("NewPayActivity", "onError SEName is " + seName + "seType is " + seType + "errorCode is " + errorCode + "errorDesc is" + errorDesc);
        // Emptied rather than left unchanged, so an earlier value is not reused after a failed
        // query.
        activity.seType = "";
    }
}

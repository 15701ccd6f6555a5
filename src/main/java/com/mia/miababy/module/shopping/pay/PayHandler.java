/*
 * Dispatches messages for MYPayActivity on the looper of the thread that creates it. what 1
 * carries an Alipay result string, and its status goes to handleAlipayResult. what 2 advances the
 * pay countdown. Any other code is dropped.
 */
package com.mia.miababy.module.shopping.pay;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.module.shopping.pay.alipay.PayResult;

final class PayHandler extends Handler {

    final MYPayActivity activity;

    PayHandler(MYPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                // result string returned by the Alipay SDK
                PayResult payResult2 = new PayResult((String) msg.obj);
                String resultStatus = payResult2.getResultStatus();
                activity.handleAlipayResult(resultStatus);
                break;
            }
            case 2:
                // posted by PayTimeoutTask
                activity.updateCountdown();
                break;
            default:
                break;
        }
    }
}

/*
 * Turns the Alipay result message into one PayCallback call: success, cancel or failure.
 */
package com.mia.miababy.module.webview.sharing;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mia.miababy.module.shopping.pay.alipay.PayResult;

final class PayResultHandler extends Handler {

    final PayHelper payHelper;

    PayResultHandler(PayHelper payHelper) {
        this.payHelper = payHelper;
    }

    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1) {
            PayResult payResult = new PayResult((String) msg.obj);
            String resultStatus = payResult.getResultStatus();
            // "9000": paid, "6001": cancelled by the user
            if (TextUtils.equals(resultStatus, "9000")) {
                payHelper.notifyCallback(true);
            } else if (TextUtils.equals(resultStatus, "6001")) {
                // Cancel calls onCancel directly instead of going through notifyCallback, so it
                // needs its own null check. Any other status, including a missing one, counts as
                // failure.
                if (payHelper.callback != null) {
                    payHelper.callback.onCancel();
                }
            } else {
                payHelper.notifyCallback(false);
            }
        }
    }
}

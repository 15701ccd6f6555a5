/*
 * Maps PayHelper outcomes onto bridge callbacks under one saved id. Success sends code 0 with no
 * data, failure sends 1002 and cancellation sends 1003, each with a reason string.
 */
package com.mia.miababy.module.webview;

import com.mia.miababy.module.webview.sharing.PayHelper;

final class PaymentCallback implements PayHelper.PayCallback {
    final JsBridgeHandler bridge;
    final String callbackId;

    PaymentCallback(JsBridgeHandler handler, String callbackId) {
        bridge = handler;
        this.callbackId = callbackId;
    }

    @Override
    public final void onResult(boolean success) {
        if (success) {
            bridge.sendCallback(callbackId, 0, null, null);
        } else {
            bridge.sendCallback(callbackId, 1002, "支付失败", null);
        }
    }

    @Override
    public final void onCancel() {
        bridge.sendCallback(callbackId, 1003, "支付取消", null);
    }
}

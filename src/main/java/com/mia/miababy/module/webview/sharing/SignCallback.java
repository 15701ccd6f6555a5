/*
 * Receives the server's signature for the Alipay order string and starts AlipayThread with the
 * signed string.
 */
package com.mia.miababy.module.webview.sharing;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AliPayRequest;
import com.mia.miababy.dto.BaseDTO;

final class SignCallback extends ApiCallbacks.ResponseCallback<AliPayRequest> {

    final PayHelper payHelper;
    final String orderInfo;

    SignCallback(PayHelper payHelper, String orderInfo) {
        this.payHelper = payHelper;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        if (data != null) {
            String sign = ((AliPayRequest) data).content;
            if (!TextUtils.isEmpty(sign)) {
                // The signature is appended to the same unsigned string this callback was given,
                // so "a=1&b=2" becomes "a=1&b=2&sign=" followed by the signature. A null or empty
                // signature ends the flow with no callback.
                String orderParam = orderInfo + "&sign=" + sign;
                new AlipayThread(payHelper, orderParam).start();
            }
        }
    }

    @Override
    public final void onStart() {
        if (payHelper.progressDialog != null) {
            payHelper.progressDialog.show();
        }
    }
}

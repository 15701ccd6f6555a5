/*
 * Starts Alipay once the server returns a sign for the order string. The signed string is payInfo
 * plus "&sign=" plus the returned content. Alipay starts only while the activity's selected method
 * is AliPayApp, AliHuabei or AliHuabeiPay. A null body or an empty sign does nothing.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AliPayRequest;
import com.mia.miababy.dto.BaseDTO;

final class AliPayCallback extends ApiCallbacks.ResponseCallback<AliPayRequest> {

    final NewPayActivity activity;
    /**
     * Unsigned order parameters, fixed at construction, to which the sign is appended.
     */
    final String payInfo;


    AliPayCallback(NewPayActivity newPayActivity, String str) {
        super();
        this.activity = newPayActivity;
        this.payInfo = str;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        if (baseDTO != null) {
            String signValue = ((AliPayRequest) baseDTO).content;
            if (!TextUtils.isEmpty(signValue) && (NewPayMethodView.NewPayMethod.AliPayApp == activity.selectedPayMethod || NewPayMethodView.NewPayMethod.AliHuabei == activity.selectedPayMethod || NewPayMethodView.NewPayMethod.AliHuabeiPay == activity.selectedPayMethod)) {
                // Example: payInfo "a=1" and sign "xyz" give "a=1&sign=xyz".
                String signedInfo = this.payInfo + "&sign=" + signValue;
                NewPayActivity.startAliPay(this.activity, signedInfo);
            }
        }
    }
}

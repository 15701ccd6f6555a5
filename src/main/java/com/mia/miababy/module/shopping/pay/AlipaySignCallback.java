package com.mia.miababy.module.shopping.pay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.AliPayRequest;
import com.mia.miababy.dto.BaseDTO;

/**
 * Receives the server's signature and either appends it to orderInfo for the Alipay app or passes
 * it to cross-border pay.
 */
final class AlipaySignCallback extends ApiCallbacks.ResponseCallback<AliPayRequest> {

    final MYPayActivity activity;
    final String orderInfo;

    AlipaySignCallback(MYPayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);

        // A null or empty signature starts no payment and shows no feedback.
        if (baseDTO != null) {
            AliPayRequest aliPayRequest = (AliPayRequest) baseDTO;
            String content = aliPayRequest.content;

            if (!TextUtils.isEmpty(content)) {
                if (PayMethodView.PayMethod.AliPayApp == this.activity.payMethod ||
                        PayMethodView.PayMethod.AliPayApp_SplitFund == this.activity.payMethod ||
                        PayMethodView.PayMethod.AliHuabei == this.activity.payMethod ||
                        PayMethodView.PayMethod.AliHuabeiPay == this.activity.payMethod) {
                    // Adds the signature in quotes, then the sign type, after orderInfo, which
                    // must already be a complete parameter string.
                    String mHtml = this.orderInfo + "&sign=\"" + content + "\"&" + MYPayActivity.getSignType();
                    activity.startAlipay(mHtml);
                }
                else if (this.activity.payMethod == PayMethodView.PayMethod.AliPayCrossBoard){
                    activity.openCrossBorderWapPay(content);
                }
            }
        }
    }
}

/*
 * Passes the WeChat pay parameters from the server response to NewPayActivity.sendWeChatPayReq; a
 * response without content does nothing.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WeChatPayInfo;

final class WeChatPayCallback extends ApiCallbacks.ResponseCallback<WeChatPayInfo> {
    final NewPayActivity activity;

    WeChatPayCallback(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        WeChatPayInfo weChatPayInfo = (WeChatPayInfo) baseDTO;
        if (weChatPayInfo.content != null) {
            NewPayActivity.sendWeChatPayReq(this.activity, weChatPayInfo.content);
        }
    }
}

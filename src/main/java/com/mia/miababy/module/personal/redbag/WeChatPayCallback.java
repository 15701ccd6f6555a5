/*
 * Receives the WeChat payment parameters for a red-bag order. It dismisses the progress dialog
 * when the request starts, and when the response has content it passes that content to the
 * activity's startWeChatPay.
 */
package com.mia.miababy.module.personal.redbag;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WeChatPayInfo;

final class WeChatPayCallback extends ApiCallbacks.ResponseCallback<WeChatPayInfo> {

    final RedBagPayActivity activity;

    WeChatPayCallback( RedBagPayActivity activity ) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onSuccess( BaseDTO baseDTO ) {
        WeChatPayInfo weChatPayInfo = ( WeChatPayInfo ) baseDTO;
        // A response without content starts nothing and shows nothing here; unlike the AliPay
        // path, the selected pay method is not checked again.
        if ( weChatPayInfo.content != null ) {
            activity.startWeChatPay(weChatPayInfo.content);
        }
    }
}

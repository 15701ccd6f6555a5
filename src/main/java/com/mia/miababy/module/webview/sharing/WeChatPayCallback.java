/*
 * Turns the server's WeChat prepay data into a PayReq and sends it through the app's WeChat API.
 * The payment outcome does not come back to this class.
 */
package com.mia.miababy.module.webview.sharing;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WeChatPayInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventDispatcher;
import com.tencent.mm.opensdk.modelpay.PayReq;

final class WeChatPayCallback extends ApiCallbacks.ResponseCallback<WeChatPayInfo> {
    final PayHelper payHelper;

    WeChatPayCallback(PayHelper payHelper) {
        this.payHelper = payHelper;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        WeChatPayInfo info = (WeChatPayInfo) data;
        // Missing content or an empty prepayid ends the flow here with no PayCallback call.
        if (info.content != null) {
            PayHelper helper = payHelper;
            WeChatPayInfo.WeChatPayContent content = info.content;
            if (!TextUtils.isEmpty(content.prepayid)) {
                // Registered with EventDispatcher before sendReq, so the registration is in place
                // before the WeChat app can answer.
                EventDispatcher.setWechatPayTarget(helper);
                PayReq req = new PayReq();
                // The app id comes from AppUtils and the partner id is fixed. Every other field is
                // copied unchanged from the server response, which also supplies sign.
                req.appId = AppUtils.getWeChatAppId();
                req.partnerId = "YOUR_WECHAT_PARTNER_ID";
                req.prepayId = content.prepayid;
                req.packageValue = content.packageValue;
                req.nonceStr = content.noncestr;
                req.timeStamp = content.timestamp;
                req.sign = content.sign;
                AppInitializer.getWxApi().sendReq(req);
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

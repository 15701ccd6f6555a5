package com.mia.miababy.module.account.bind;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.mia.miababy.R;
import com.mia.miababy.utils.AppUtils;

import java.util.Map;

/**
 * Takes the Alipay authorization result: status 9000 with result_code 200 saves the auth code and
 * Alipay open id; anything else is reported as a failed authorization.
 */
final class MessageHandler extends Handler {
    final BindAliAccountActivity activity;

    MessageHandler(BindAliAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what != 1) {
            return;
        }
        Map<?, ?> result = (Map<?, ?>) message.obj;
        String resultStatus = result == null ? null : (String) result.get("resultStatus");
        String authResult = result == null ? null : (String) result.get("result");
        String resultCode = null;
        String authCode = null;
        String openId = null;
        // The result is "key=value" pairs joined by '&', e.g. result_code=200&auth_code=...&alipay_open_id=...
        if (!TextUtils.isEmpty(authResult)) {
            for (String pair : authResult.split("&")) {
                int index = pair.indexOf('=');
                if (index <= 0) {
                    continue;
                }
                String key = pair.substring(0, index);
                String value = pair.substring(index + 1);
                if ("result_code".equals(key)) {
                    resultCode = value;
                } else if ("auth_code".equals(key)) {
                    authCode = value;
                } else if ("alipay_open_id".equals(key)) {
                    openId = value;
                }
            }
        }
        if ("9000".equals(resultStatus) && "200".equals(resultCode)) {
            BindAliAccountActivity.saveAliAuthInfo(this.activity, openId, authCode);
        } else {
            AppUtils.showToast(R.string.authorizationfailed);
        }
    }
}

/*
 * Converts a message with what == 1, carrying an Alipay result map, into the result status and
 * memo passed to NewPayActivity.handleAliPayResult. Other what values are ignored.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.module.shopping.pay.alipay.PayResultParser;

import java.util.Map;

final class PayResultHandler extends Handler {

    final NewPayActivity activity;

    PayResultHandler(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void handleMessage(Message paramMessage) {
        if (paramMessage.what == 1) {
            // obj is cast unchecked to Map<String, String>, then PayResultParser reads the status
            // and the memo from it.
            PayResultParser parser = new PayResultParser((Map<String, String>) paramMessage.obj);
            NewPayActivity.handleAliPayResult(activity, parser.getResultStatus(), parser.getMemo());
        }
    }
}

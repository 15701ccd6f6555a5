/*
 * Parses the AliPay result map that AliPayThread posts, on the looper this handler was created on,
 * and passes the status and memo to the activity's handleAliPayResult.
 */
package com.mia.miababy.module.personal.redbag;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.module.shopping.pay.alipay.PayResultParser;

import java.util.Map;

final class PayResultHandler extends Handler {
    final RedBagPayActivity activity;

    PayResultHandler( RedBagPayActivity act ) {
        this.activity = act;
    }

    @Override // android.os.Handler
    public final void handleMessage( Message message ) {
        // Only what = 1, the code AliPayThread sends, is handled; any other message is ignored.
        if ( message.what == 1 ) {
            PayResultParser tradePayResult = new PayResultParser( ( Map ) message.obj );
            this.activity.handleAliPayResult( tradePayResult.getResultStatus(), tradePayResult.getMemo() );
        }
    }
}

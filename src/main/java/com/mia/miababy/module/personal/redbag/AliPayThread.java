/*
 * Runs the AliPay SDK payV2 call on its own thread, because the call returns only after payment
 * ends. It then posts the result map to the activity's handler with what = 1, and PayResultHandler
 * parses it there.
 */
package com.mia.miababy.module.personal.redbag;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

final class AliPayThread extends Thread {
    final RedBagPayActivity activity;
    final String payInfo;

    AliPayThread( RedBagPayActivity activity, String str ) {
        this.activity = activity;
        this.payInfo = str;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        try {
            PayTask payTask = new PayTask( this.activity );
            Map<String, String> payV2 = payTask.payV2( this.payInfo, true );
            Message obtain = Message.obtain();
            obtain.what = 1;
            obtain.obj = payV2;
            this.activity.handler.sendMessage( obtain );
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }
}

/*
 * Runs the Alipay SDK payment off the calling thread and posts the raw result string to
 * PayHelper's handler, where PayResultHandler parses it.
 */
package com.mia.miababy.module.webview.sharing;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayThread extends Thread {

    final PayHelper payHelper;
    final String payInfo;

    AlipayThread(PayHelper payHelper, String payInfo) {
        this.payHelper = payHelper;
        this.payInfo = payInfo;
    }

    @Override
    public final void run() {
        try {
            PayTask alipay = new PayTask((Activity) payHelper.context);
            // PayTask.pay blocks until the Alipay flow ends, so it runs on this thread.
            String result = alipay.pay(payInfo, true);
            Message msg = Message.obtain();
            // PayResultHandler handles only messages whose what is 1.
            msg.what = 1;
            msg.obj = result;
            payHelper.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

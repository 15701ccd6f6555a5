package com.mia.miababy.module.shopping.pay.newpay;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Runs PayTask.payV2, which blocks until the user finishes, so it must stay off the main thread.
 * The result goes back through activity.uiHandler.
 */
final class AliPayThread extends Thread {

    final String payInfo;
    final NewPayActivity activity;

    AliPayThread(NewPayActivity newPayActivity, String payInfo) {
        super();
        this.activity = newPayActivity;
        this.payInfo = payInfo;
    }

    @Override
    public final void run() {
        try {
            final PayTask payTask = new PayTask(this.activity);
            final Map<String, String> result = payTask.payV2(this.payInfo, true);
            Log.i("NewPayDialog", "result = " + result);

            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = result;
            activity.uiHandler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

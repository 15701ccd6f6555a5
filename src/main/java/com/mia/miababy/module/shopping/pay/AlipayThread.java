package com.mia.miababy.module.shopping.pay;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

/**
 * Calls the Alipay SDK pay method, which blocks, so it has to run off the UI thread; its result is
 * posted as message 1.
 */
final class AlipayThread extends Thread {

    final MYPayActivity activity;
    final String orderInfo;

    AlipayThread(MYPayActivity activity, String orderInfo) {
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {

        try {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果
            String payResult = alipay.pay(orderInfo, true);

            Log.i("PayActivity", "result = " + payResult);

            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = payResult;
            this.activity.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

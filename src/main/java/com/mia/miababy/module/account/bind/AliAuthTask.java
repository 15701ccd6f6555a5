package com.mia.miababy.module.account.bind;

import android.os.Message;

import com.alipay.sdk.app.AuthTask;

import java.util.Map;

/**
 * Runs the Alipay authorization off the UI thread and hands its result map to the activity's
 * handler (what = 1).
 */
final class AliAuthTask implements Runnable {
    final BindAliAccountActivity activity;
    final String authInfo;

    AliAuthTask(BindAliAccountActivity activity, String authInfo) {
        this.activity = activity;
        this.authInfo = authInfo;
    }

    @Override
    public final void run() {
        Map<String, String> result = new AuthTask(this.activity).authV2(this.authInfo, true);
        Message message = Message.obtain();
        message.what = 1;
        message.obj = result;
        this.activity.handler.sendMessage(message);
    }
}

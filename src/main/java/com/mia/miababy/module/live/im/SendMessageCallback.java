/*
 * Result callback for RongImManager.sendMessage. It logs the error code on failure or a success
 * line, and no caller is notified.
 */
package com.mia.miababy.module.live.im;

import io.rong.imlib.RongIMClient;

final class SendMessageCallback extends RongIMClient.SendMessageCallback {
    final RongImManager.SendCallback callback = null;

    SendMessageCallback() {
        super();
    }

    @Override
    public final void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
        RongImManager.log("send message=>onError:" + errorCode);
    }

    @Override
    public final void onSuccess(Object o) {
        RongImManager.log("send message=>onSuccess");
    }
}

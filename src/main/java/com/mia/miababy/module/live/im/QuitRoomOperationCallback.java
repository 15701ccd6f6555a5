/*
 * Completion callback for RongImManager.quitChatRoom that only logs success or the error code for
 * the room id it keeps.
 */
package com.mia.miababy.module.live.im;

import io.rong.imlib.RongIMClient;

final class QuitRoomOperationCallback extends RongIMClient.OperationCallback {
    final String roomId;

    QuitRoomOperationCallback(String current) {
        super();
        roomId = current;
    }

    @Override
    public final void onSuccess() {
        RongImManager.log("quit chat room success:" + roomId);
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        RongImManager.log("quit chat room error:" + errorCode);
    }
}

/*
 * Completion callback for RongImManager.joinChatRoom. It keeps the room id for logging and the
 * caller's listener, and notifies that listener only on success. On error it only logs, and the
 * listener is not called.
 */
package com.mia.miababy.module.live.im;

import io.rong.imlib.RongIMClient;

final class JoinRoomOperationCallback extends RongIMClient.OperationCallback {
    final String roomId;
    final RongImManager.JoinRoomListener listener;

    JoinRoomOperationCallback(String current, RongImManager.JoinRoomListener previousListener) {
        super();
        roomId = current;
        listener = previousListener;
    }

    @Override
    public final void onSuccess() {
        RongImManager.log("join chat room success:" + roomId);
        // The listener may be null when the caller wants no notice.
        if (null != listener) {
            listener.onJoined();
        }
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
        RongImManager.log("join chat room error:" + errorCode);
    }
}

/*
 * Once the chat room join completes, has RoomActivity send its enter message. The activity is read
 * through a weak reference, and nothing is sent if that read yields null.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.module.live.im.RongImManager;

import java.lang.ref.WeakReference;

final class ImEventListener implements RongImManager.JoinRoomListener {

    final RoomActivity activity;

    ImEventListener(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onJoined() {
        WeakReference<RoomActivity> reference = new WeakReference<>(this.activity);
        RoomActivity activity = reference.get();
        if (activity != null) {
            RoomActivity.sendEnterMessage(activity);
        }
    }

}

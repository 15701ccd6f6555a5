/*
 * Handles the reply to the create-live request. It stores the stream and room details in
 * LiveActivity, swaps the start layout for the living layout, starts pushing the stream and then
 * sets up the chat connection. When the chat client is not connected yet, the activity is
 * registered on EventBus first and the client is then initialised, instead of the activity's
 * connection setup being called directly.
 */
package com.mia.miababy.module.live;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveCreateLive;
import com.mia.miababy.module.live.im.RongImManager;

import org.greenrobot.eventbus.EventBus;

final class LiveCreateCallback extends ApiCallbacks.ResponseCallback<LiveCreateLive> {

    final LiveActivity activity;

    LiveCreateCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Runs when the answer comes, before it is handled: the start buttons work again.
        LiveActivity.showLoading(this.activity);
    }

    @Override
    public void onData(LiveCreateLive live) {
        // A reply without content changes nothing, and the start layout stays on screen.
        if (live.content != null) {
            LiveCreateLive.LiveCreateLiveInfo info = live.content;
            this.activity.streamInfo = info.getStreamInfo();
            LiveActivity.applyStreamInfo(this.activity);
            this.activity.roomInfo = info.room_info;
            // Room info is read only when the response carries it.
            if (this.activity.roomInfo != null) {
                this.activity.imRoomId = this.activity.roomInfo.chat_room_id;
                this.activity.welcomeText = this.activity.roomInfo.tips;
                this.activity.redBagId = this.activity.roomInfo.getRedBagId();
                this.activity.liveActorView.setData(this.activity.roomInfo.user_info);
            }

            this.activity.startLiveLayout.setVisibility(View.GONE);
            this.activity.livingLayout.setVisibility(View.VISIBLE);

            // The red bag view shows only when a red bag id is set; a null or empty id, as
            // TextUtils.isEmpty counts it, hides the view entirely.
            this.activity.redBagView.setVisibility(TextUtils.isEmpty(this.activity.redBagId) ? View.GONE : View.VISIBLE);

            // Pushing starts before the chat connection is prepared, whichever chat branch
            // follows.
            this.activity.startPushStream();
            if (RongImManager.isConnected()) {
                this.activity.initIMConnection();
            } else {
                // The activity is registered on EventBus before the client is initialised, so it
                // is already listening when init runs.
                EventBus.getDefault().register(this.activity);
                RongImManager.init(this.activity.getApplicationContext());
            }
        }
    }

    @Override
    public void onError(VolleyError error) {
        super.onError(error);
    }

    @Override
    public void onAlert(BaseDTO data) {
        super.onAlert(data);
    }

}

/*
 * Handles the room details reply for RoomActivity, storing the room and adding its live id and
 * status as analytics page params. The room's state picks what the screen shows. A living room is
 * bound and its playback started, and a playback room shows the room-ended dialog. Any other state
 * binds the room and shows the not-started text.
 */
package com.mia.miababy.module.live;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.analytics.api.Analytics;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveRoomDTO;

final class RoomInfoCallback extends ApiCallbacks.ResponseCallback<LiveRoomDTO> {

    final RoomActivity activity;

    RoomInfoCallback(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onData(LiveRoomDTO result) {
        this.activity.roomInfo = result.room;
        //打点
        Analytics.addPageParam(this.activity, "live_id", this.activity.roomInfo != null ? this.activity.roomInfo.live_id : null, this.activity.mUuid);
        Analytics.addPageParam(this.activity, "status", this.activity.roomInfo != null ? this.activity.roomInfo.status : null, this.activity.mUuid);
        // If the reply has no room, the loading view keeps its current state.
        if (this.activity.roomInfo != null) {
            this.activity.loadingView.setVisibility(View.GONE);
            if (this.activity.roomInfo.isLiving()) {
                // The room is bound before playback starts, so the screen has the room data when
                // the stream opens.
                this.activity.bindRoomInfo();
                this.activity.startPlayback();
            } else if (this.activity.roomInfo.isPlayback()) {
                this.activity.showRoomEndedDialog();
            } else {
                this.activity.bindRoomInfo();
                this.activity.loadingView.showResource(R.string.live_room_unstart);
            }
        }
    }

    @Override
    public void onAlert(BaseDTO data) {
        this.activity.loadingView.showText(data.alert);
    }

    @Override
    public void onError(VolleyError error) {
        // The load error text shows only if no room was stored yet, so a failure after an earlier
        // success keeps the current screen.
        if (this.activity.roomInfo == null) {
            this.activity.loadingView.showResource(R.string.live_room_loading_error);
        }
    }

}

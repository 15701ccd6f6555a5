/*
 * Handles the room details reply for the playback screen. It stores the room, adds the live id and
 * status as analytics page params, and begins playback setup only for a room that reports itself
 * as a playback. An alert shows its text in the loading view.
 */
package com.mia.miababy.module.live;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.analytics.api.Analytics;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveRoomDTO;

final class PlaybackRoomCallback extends ApiCallbacks.ResponseCallback<LiveRoomDTO> {

    final LivePlaybackActivity activity;

    PlaybackRoomCallback(LivePlaybackActivity activity) {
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
        // Both params are added even when no room came back, with null as their value.
        Analytics.addPageParam(this.activity, "status", this.activity.roomInfo != null ? this.activity.roomInfo.status : null, this.activity.mUuid);
        if (this.activity.roomInfo != null) {
            this.activity.loadingView.setVisibility(View.GONE);
            // A room that is not a playback only has its loading view hidden, and nothing else is
            // shown.
            if (this.activity.roomInfo.isPlayback()) {
                this.activity.initPlayback();
            }
        }
    }

    @Override
    public void onAlert(BaseDTO data) {
        this.activity.loadingView.showText(data.alert);
    }

    @Override
    public void onError(VolleyError error) {
        // The load error text appears only if no room was stored before, so an error after an
        // earlier success leaves the screen as it is.
        if (this.activity.roomInfo == null) {
            this.activity.loadingView.showResource(R.string.live_room_loading_error);
        }
    }

}

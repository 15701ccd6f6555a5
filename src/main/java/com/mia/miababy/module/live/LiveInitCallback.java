/*
 * Handles the reply to the live setup request. It stores the source, builds the stream controller
 * for the returned stream type, records whether the last live can be continued and then reveals
 * the page content. An alert and a network error both put the page into its network error state.
 */
package com.mia.miababy.module.live;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveInit;

final class LiveInitCallback extends ApiCallbacks.ResponseCallback<LiveInit> {

    final LiveActivity activity;

    LiveInitCallback(LiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(LiveInit liveInit) {
        if (liveInit.content != null) {
            this.activity.source = liveInit.content.source;
        }

        // The preview comes with its switch-camera hint, which goes away after a while.
        LiveActivity.initStreamController(this.activity, liveInit.getStreamType());
        LiveActivity.hideSwitchCameraTextLater(this.activity);

        // isLast takes getContinueLast, while the button's visibility comes from a separate
        // getter, isContinueLastLive.
        this.activity.isLast = liveInit.getContinueLast();
        this.activity.continueLastButton.setVisibility(liveInit.isContinueLastLive() ? View.VISIBLE : View.GONE);

        this.activity.pageLoadingView.showContent();
    }

    @Override
    public void onAlert(BaseDTO data) {
        this.activity.pageLoadingView.showNetworkError();
    }

    @Override
    public void onError(VolleyError error) {
        this.activity.pageLoadingView.showNetworkError();
    }

}

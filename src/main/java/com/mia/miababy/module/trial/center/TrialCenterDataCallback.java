/*
 * Handles the request started by TrialCenterActivity.loadTrialCenter. On success it shows the page
 * content and passes the response's trial_advertising list to the header banner. On failure it
 * shows the network error view, whose retry button repeats the request.
 */
package com.mia.miababy.module.trial.center;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.TrialCenterListDto;

final class TrialCenterDataCallback extends ApiCallbacks.ResponseCallback {

    final TrialCenterActivity activity;

    TrialCenterDataCallback(TrialCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        TrialCenterListDto trialCenterListDto = (TrialCenterListDto) baseDTO;
        super.onData(trialCenterListDto);

        this.activity.loadingView.showContent();
        this.activity.headerItem.setAdvertisements(trialCenterListDto.content.trial_advertising);
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        this.activity.loadingView.showNetworkError();
    }
}

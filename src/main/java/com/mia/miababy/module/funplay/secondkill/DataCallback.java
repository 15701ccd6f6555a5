package com.mia.miababy.module.funplay.secondkill;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillTypes;

/**
 * Hands the three sessions to the screen; a failure shows the page's error.
 */
final class DataCallback extends ApiCallbacks.ResponseCallback<SecondKillTypes> {
    final SecondKillActivity activity;

    DataCallback(SecondKillActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(SecondKillTypes types) {
        activity.loadingView.showContent();
        SecondKillActivity.showData(activity, types);
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        activity.loadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        activity.loadingView.showNetworkError();
    }
}

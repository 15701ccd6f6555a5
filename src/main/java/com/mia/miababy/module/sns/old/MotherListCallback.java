package com.mia.miababy.module.sns.old;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MotherListDto;

/**
 * A page of the mothers list; the list refreshes no more once the answer came, whatever it was.
 */
final class MotherListCallback extends ApiCallbacks.ResponseCallback<MotherListDto> {
    final MotherListActivity activity;

    MotherListCallback(MotherListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        activity.loadingView.showContent();
        MotherListActivity.handleResponse(activity, result);
        finish();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        finish();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (activity.adapter.isEmpty()) {
            activity.loadingView.showNetworkError();
        }
        finish();
    }

    private void finish() {
        MotherListActivity.resetRequesting(activity);
        activity.listView.onRefreshComplete();
    }
}

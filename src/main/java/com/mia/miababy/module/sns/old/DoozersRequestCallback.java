package com.mia.miababy.module.sns.old;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DoozersListDto;

/**
 * A page of the experts' list; the list may ask again once the answer came, whatever it was.
 */
final class DoozersRequestCallback extends ApiCallbacks.ResponseCallback<DoozersListDto> {
    final DoozersListActivity activity;

    DoozersRequestCallback(DoozersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO result) {
        activity.loadingView.showContent();
        DoozersListActivity.handleResponse(activity, result);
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
        if (activity.doozerAdapter.isEmpty()) {
            activity.loadingView.showNetworkError();
        }
        finish();
    }

    private void finish() {
        DoozersListActivity.onRequestFinished(activity);
        activity.refreshListView.onRefreshComplete();
    }
}

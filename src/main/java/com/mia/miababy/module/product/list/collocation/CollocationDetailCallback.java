package com.mia.miababy.module.product.list.collocation;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.CollocationDetail;

/**
 * Shows a loaded collocation detail; a network error shows the error page while nothing is shown.
 */
final class CollocationDetailCallback extends ApiCallbacks.ResponseCallback<CollocationDetail> {

    private final CollocationDetailActivity activity;

    CollocationDetailCallback(CollocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.listView.onRefreshComplete();
        activity.loadingView.hideLoading();
        activity.loading = false;
    }

    @Override
    public void onData(CollocationDetail result) {
        if (result.content != null) {
            activity.content = result.content;
            activity.onDetailLoaded();
        }
        activity.loadingView.showContent();
    }

    @Override
    public void onError(VolleyError error) {
        if (activity.content == null) {
            activity.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }
}

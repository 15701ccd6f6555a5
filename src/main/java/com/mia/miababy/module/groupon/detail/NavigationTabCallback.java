package com.mia.miababy.module.groupon.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponNavigationTabDTO;

/**
 * Callback for the navigation tab request; errors never show the default error UI.
 */
final class NavigationTabCallback extends ApiCallbacks.ResponseCallback {
    final GrouponDetailActivity activity;

    NavigationTabCallback(GrouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onData(BaseDTO data) {
        // Assumes content is non-null; a response without content throws here.
        GrouponNavigationTabDTO tabDTO = (GrouponNavigationTabDTO)data;
        activity.pageLoadingView.showContent();
        activity.showNavigationTabs(tabDTO.content.groupon_tab_list);
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.loading = false;
    }

    @Override
    public void onError(VolleyError error) {
        // A network error page is shown only while no tabs have been loaded yet.
        if (activity.tabs == null) {
            activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onAlert(BaseDTO data) {
        this.onError(null);
    }
}

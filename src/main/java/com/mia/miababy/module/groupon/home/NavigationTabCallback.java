/*
 * Loads the groupon tab bar. On data it shows the page, then passes the tab list and the share
 * link info to the fragment. Alerts are routed to the error path, which shows a full-page error
 * only while no tabs exist; otherwise it shows a toast and the current tabs stay on screen.
 */
package com.mia.miababy.module.groupon.home;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponNavigationTabDTO;
import com.mia.miababy.utils.AppUtils;

final class NavigationTabCallback extends ApiCallbacks.ResponseCallback<GrouponNavigationTabDTO> {
    final GrouponTabFragment fragment;

    NavigationTabCallback(GrouponTabFragment tabFragment) { this.fragment = tabFragment; }

    @Override
    public void onData(GrouponNavigationTabDTO data) {
        this.fragment.pageLoadingView.showContent();
        this.fragment.onTabsLoaded(data.content.groupon_tab_list);
        this.fragment.setShareLinkInfo(data.content.groupon_share);
    }

    @Override
    public void onError(VolleyError error) {
        if (this.fragment.tabs.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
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

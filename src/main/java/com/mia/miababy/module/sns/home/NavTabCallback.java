/*
 * Receives the discovery navigation tabs and hands them to SNSHomeDiscoveryFragment, or shows a
 * network error when no tabs have loaded yet.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupNavigationTabDTO;

final class NavTabCallback extends ApiCallbacks.ResponseCallback {

    final SNSHomeDiscoveryFragment fragment;

    NavTabCallback(SNSHomeDiscoveryFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onData(BaseDTO dto) {
        MYGroupNavigationTabDTO tabDTO = (MYGroupNavigationTabDTO) dto;

        // Skips the update once the fragment is detached from its activity.
        if (fragment.getActivity() != null) {
            fragment.pageLoading.showContent();
            fragment.setNavigationTabs(tabDTO.content.navList);
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Keeps existing tabs on failure; only a failed first load shows the error page.
        if (fragment.navigationTabs == null) {
            fragment.pageLoading.showNetworkError();
        }
    }

    @Override
    public void onAlert(BaseDTO dto) {
        // Server alerts are handled the same way as network errors.
        this.onError((VolleyError) null);
    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }
}

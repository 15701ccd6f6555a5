/*
 * Loads HomeListFragment's top modules. The background is applied, and topData is replaced with
 * the list from buildModuleList. skipTopSpacer records the closed-gap flag, and checkLoadingStatus
 * lets the fragment decide whether to render. onStart marks the template loaded and ends
 * pull-to-refresh. An alert response is handled like a network error.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class ListModulesCallback extends ApiCallbacks.ResponseCallback {
    final HomeListFragment fragment;

    ListModulesCallback(HomeListFragment homeListFragment) {
        this.fragment = homeListFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeModules homeModules = (HomeModules) baseDTO;
        if (this.fragment.getActivity() != null && homeModules != null) {
            HomeListFragment.applyBackground(this.fragment, homeModules);
            this.fragment.topData.clear();
            ArrayList modules = new ArrayList();
            if (homeModules.getModules() != null) {
                modules.addAll(homeModules.getModules());
            }
            // Set before buildModuleList is called, so the flag is current while the list is
            // built.
            this.fragment.skipTopSpacer = homeModules.isCloseModuleGap();
            ArrayList moduleData = HomeListFragment.buildModuleList(this.fragment, modules);
            if (moduleData != null) {
                this.fragment.topData.addAll(moduleData);
            }
            HomeListFragment.checkLoadingStatus(this.fragment);
        }
    }

    @Override
    public final void onStart() {
        HomeListFragment.markTemplateLoaded(this.fragment);
        this.fragment.pullToRefresh.onRefreshComplete();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // onError never reads its argument, so passing null is enough.
        onError(null);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // The full-page error appears only when both topData and bottomData are empty. Otherwise
        // existing content stays and a toast is shown.
        if (this.fragment.topData.isEmpty() && this.fragment.bottomData.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}

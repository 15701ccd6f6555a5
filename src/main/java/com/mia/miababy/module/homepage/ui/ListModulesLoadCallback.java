/*
 * Fills HomeListFragment's bottomData from a modules response and calls checkLoadingStatus.
 * onStart keeps the base behaviour and marks the recommend part loaded. An error shows the
 * full-page network error when both lists are empty, and a toast otherwise.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class ListModulesLoadCallback extends ApiCallbacks.ResponseCallback {
    final HomeListFragment fragment;

    ListModulesLoadCallback(HomeListFragment homeListFragment) {
        this.fragment = homeListFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeModules homeModules = (HomeModules) baseDTO;
        if (this.fragment.getActivity() != null) {
            this.fragment.bottomData.clear();
            // The module list goes to buildModuleList as returned, without the empty-list fallback
            // used for topData.
            ArrayList moduleData = HomeListFragment.buildModuleList(this.fragment, homeModules.getModules());
            if (moduleData != null) {
                this.fragment.bottomData.addAll(moduleData);
            }
            HomeListFragment.checkLoadingStatus(this.fragment);
        }
    }

    @Override
    public final void onStart() {
        // super.onStart runs first so the base callback's start handling is kept.
        super.onStart();
        HomeListFragment.markRecommendLoaded(this.fragment);
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.fragment.topData.isEmpty() && this.fragment.bottomData.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }
}

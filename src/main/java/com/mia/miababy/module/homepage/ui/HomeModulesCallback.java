/*
 * Loads HomeFragment's top module list. The background is updated and feedData is replaced with
 * the flattened modules. The closed-gap flag is recorded, the second-kill tabs are refreshed, and
 * showDataIfReady lets the fragment render once its parts are in. onStart flags the top data as
 * loaded and ends pull-to-refresh.
 */
package com.mia.miababy.module.homepage.ui;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeModule;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class HomeModulesCallback extends ApiCallbacks.ResponseCallback {
    final HomeFragment fragment;

    HomeModulesCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeModules homeModules = (HomeModules) baseDTO;
        // Nothing is changed when the fragment is detached (getActivity() is null) or the response
        // is null, so late responses leave the lists alone.
        if (this.fragment.getActivity() != null && homeModules != null) {
            this.fragment.updateBackground(homeModules);
            this.fragment.feedData.clear();
            // Copying into a fresh list turns a null module list into an empty one for
            // flattenModules and updateSecondKillTabs.
            ArrayList<MYHomeModule> modules = new ArrayList<>();
            if (homeModules.getModules() != null) {
                modules.addAll(homeModules.getModules());
            }
            ArrayList<MYData> moduleData = HomeFragment.flattenModules(modules, homeModules.isCloseModuleGap());
            this.fragment.showDivider = homeModules.isCloseModuleGap();
            if (moduleData != null) {
                this.fragment.feedData.addAll(moduleData);
            }
            this.fragment.updateSecondKillTabs(modules);
            this.fragment.showDataIfReady();
        }
    }

    @Override
    public final void onStart() {
        this.fragment.topDataLoaded = true;
        this.fragment.pullToRefreshView.onRefreshComplete();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        // Empty feedData means nothing is on screen, so the whole page shows a network error.
        // Otherwise the old content stays and only a toast appears.
        if (this.fragment.feedData.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
        // Called on failure too, so the fragment still rechecks whether it can render.
        this.fragment.showDataIfReady();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}

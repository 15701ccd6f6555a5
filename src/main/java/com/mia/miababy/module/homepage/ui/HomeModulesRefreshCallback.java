/*
 * Fills HomeFragment's secondaryData from a modules response. It follows the top-module callback
 * but writes a different list, sets recommendLoaded in onStart and opts out of error display. It
 * also writes the shared showDivider flag, so whichever modules callback finishes last decides
 * that flag.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeModules;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYHomeModule;

import java.util.ArrayList;

final class HomeModulesRefreshCallback extends ApiCallbacks.ResponseCallback {
    final HomeFragment fragment;

    HomeModulesRefreshCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeModules homeModules = (HomeModules) baseDTO;
        if (this.fragment.getActivity() != null && homeModules != null) {
            // The clear runs before the module-list check, so a response with no modules empties
            // this section.
            this.fragment.secondaryData.clear();
            ArrayList<MYHomeModule> modules = new ArrayList<>();
            if (homeModules.getModules() != null) {
                modules.addAll(homeModules.getModules());
            }
            ArrayList<MYData> moduleData = HomeFragment.flattenModules(modules, homeModules.isCloseModuleGap());
            this.fragment.showDivider = homeModules.isCloseModuleGap();
            if (moduleData != null) {
                this.fragment.secondaryData.addAll(moduleData);
            }
            this.fragment.showDataIfReady();
        }
    }

    @Override
    public final void onStart() {
        this.fragment.recommendLoaded = true;
        this.fragment.pullToRefreshView.onRefreshComplete();
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}

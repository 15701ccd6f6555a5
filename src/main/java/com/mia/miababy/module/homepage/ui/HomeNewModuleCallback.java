/*
 * Rebuilds HomeFragment's secondKillData from a new-module response. The main activity entry, if
 * present, goes first. Then come the non-null new-module items in order, each after setCountDown
 * is called on it. The fragment is then asked to show data if ready.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeNewModuleInfoDTO;
import com.mia.miababy.model.HomeActivityModules;
import com.mia.miababy.model.HomeNewModuleInfo;

import java.util.ArrayList;

final class HomeNewModuleCallback extends ApiCallbacks.ResponseCallback {
    final HomeFragment fragment;

    HomeNewModuleCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeNewModuleInfoDTO homeNewModuleInfoDTO = (HomeNewModuleInfoDTO) baseDTO;
        if (this.fragment.getActivity() != null && homeNewModuleInfoDTO != null) {
            this.fragment.secondKillData.clear();
            HomeActivityModules homeActivityModules = homeNewModuleInfoDTO.content;
            // A raw list is used because it holds both the main activity info and
            // HomeNewModuleInfo items.
            ArrayList modules = new ArrayList();
            if (homeActivityModules.mainActivityInfo != null) {
                modules.add(homeActivityModules.mainActivityInfo);
            }
            ArrayList<HomeNewModuleInfo> list = homeActivityModules.newModuleInfo;
            if (!(list == null || list.isEmpty())) {
                for (HomeNewModuleInfo homeNewModuleInfo : list) {
                    if (homeNewModuleInfo != null) {
                        // Each item's countdown is set up before the list is handed to the
                        // fragment.
                        homeNewModuleInfo.setCountDown();
                        modules.add(homeNewModuleInfo);
                    }
                }
            }
            // If nothing was collected, secondKillData stays empty after the clear above.
            if (!modules.isEmpty()) {
                this.fragment.secondKillData.addAll(modules);
            }
            this.fragment.showDataIfReady();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}

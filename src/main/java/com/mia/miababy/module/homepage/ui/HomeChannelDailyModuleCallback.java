/*
 * Stores the channel's daily module on the fragment and then asks the fragment to show content if
 * all parts are ready.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeChannelDailyModuleDTO;

final class HomeChannelDailyModuleCallback extends ApiCallbacks.ResponseCallback {
    final HomeChannelFragment fragment;

    HomeChannelDailyModuleCallback(HomeChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onData(BaseDTO obj) {
        HomeChannelDailyModuleDTO dto = (HomeChannelDailyModuleDTO) obj;
        // The banners-loaded mark is set before the module is stored, and showContentIfReady comes
        // last so it sees the new module after setSecondKill has run.
        HomeChannelFragment.markBannersLoaded(fragment);
        fragment.dailyModule = dto.content;
        fragment.dailyModule.setSecondKill();
        HomeChannelFragment.showContentIfReady(fragment);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}

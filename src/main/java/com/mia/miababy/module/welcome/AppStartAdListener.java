/*
 * Receives the ad pages response at app start. On success it saves the transition info to
 * preferences and then caches the transition media. It returns true to the base callback's
 * force-update check and false to its error check, so a failed request shows no error here.
 */
package com.mia.miababy.module.welcome;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.cache.AdPagesPrefs;
import com.mia.miababy.dto.AdPagesDto;
import com.mia.miababy.dto.BaseDTO;

final class AppStartAdListener extends ApiCallbacks.ResponseCallback<AdPagesDto> {

    private final AppStartActivity activity;

    AppStartAdListener(AppStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        AdPagesDto dto = (AdPagesDto) data;
        AdPagesPrefs.saveTransitionInfo(dto);
        HomeApi.cacheTransitionMedia(dto);
    }

    @Override
    public final boolean shouldShowForceUpdate() {
        return true;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}

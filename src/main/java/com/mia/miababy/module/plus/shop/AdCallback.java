/*
 * Receives the center ad response and hands its content to PlusShopFragment.showCenterAd, together
 * with the fragment given at construction.
 */
package com.mia.miababy.module.plus.shop;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusCenterAdDTO;

final class AdCallback extends ApiCallbacks.ResponseCallback {
    final PlusShopFragment fragment;

    @Override
    protected boolean shouldShowError() {
        // Opts this request out of the base callback's error display.
        return false;
    }

    @Override
    public void onData(BaseDTO baseDTO) {
        // The response is cast to PlusCenterAdDTO here, so any other DTO type would throw
        // ClassCastException before the ad is shown.
        super.onData((PlusCenterAdDTO) baseDTO);
        PlusCenterAdDTO.PlusCenterAdInfo plusCenterAdInfo = ((PlusCenterAdDTO) baseDTO).content;
        PlusShopFragment.showCenterAd(fragment, plusCenterAdInfo);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    AdCallback(PlusShopFragment shopFragment) {
        fragment = shopFragment;
    }
}

/*
 * Copies two switches from the control response onto the home activity's red-rain check and
 * cart-count flags.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SwitchControlContent;

/**
 * 控制开关
 */
final class HomeSwitchControlCallback extends ApiCallbacks.ResponseCallback<SwitchControlContent> {
    final HomeActivity activity;
    HomeSwitchControlCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO obj) {
        SwitchControlContent controlData = (SwitchControlContent) obj;
        // Without content, both flags keep their previous values.
        if (controlData.content != null) {
            activity.shouldCheckRedRain = controlData.content.isCartCountRequestOpen();
            activity.shouldFetchCartCount = controlData.content.isMsgCountStatusOpen();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}

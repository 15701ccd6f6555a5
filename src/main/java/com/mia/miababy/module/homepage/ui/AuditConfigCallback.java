/*
 * Handles the online-config response for HomeActivity. The config's ad-tip flag decides whether
 * the ad tip is shown. audit_switch is copied into the static HomeActivity.sharedTabIndex, which
 * other screens read.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OnlineConfig;
import com.mia.miababy.module.base.adtip.AdTipHelper;

final class AuditConfigCallback extends ApiCallbacks.ResponseCallback {
    final HomeActivity activity;

    AuditConfigCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        OnlineConfig onlineConfig = (OnlineConfig) baseDTO;
        AdTipHelper.updateAdTip(this.activity, (onlineConfig.config == null || !onlineConfig.config.showAdTip()) ? false : true);
        // A null config resets the shared value to 0. PlusShopAndCategoryFragment treats the value
        // 1 as audit mode.
        HomeActivity.sharedTabIndex = onlineConfig.config != null ? onlineConfig.config.audit_switch : 0;
    }
}

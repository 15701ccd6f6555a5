/*
 * Handles the home page's centered-ad response. When the ad is valid and its id differs from the
 * id saved in GeneralCache, an ad whose isNewer() is true opens its url in a web view, and any
 * other ad is shown in a CenteredAdDialog. The ad's id is then saved, so the same ad is skipped on
 * the next load.
 */
package com.mia.miababy.module.homepage.ui;

import android.content.Context;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeAdDTO;
import com.mia.miababy.model.MYHomeAd;
import com.mia.miababy.module.homepage.dialog.CenteredAdDialog;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * 首页中心广告加载回调。
 * <p>广告有效且与上次记录的 id 不同时，打开网页或显示广告弹窗，
 * 并记录本次广告 id。</p>
 */
final class HomeAdCallback extends ApiCallbacks.ResponseCallback {
    final HomeActivity activity;

    HomeAdCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        HomeAdDTO homeAdDTO = (HomeAdDTO) data;
        if (homeAdDTO.content != null) {
            MYHomeAd center_ad = homeAdDTO.content.center_ad;
            // Example: with saved id "a1", a response id of "a1" gives canShow false, while a
            // later id of "a2" gives true.
            boolean canShow = center_ad != null && center_ad.isValid()
                    && !center_ad.getId().equals(GeneralCache.getHomeCenteredAdVersion());
            if (canShow) {
                if (center_ad.isNewer()) {
                    ActivityLauncher.openWebView((Context) activity, center_ad.url);
                } else {
                    new CenteredAdDialog(activity).setAd(center_ad).show();
                }
            }
            // The id is saved whenever an ad object is present, even when the ad was invalid or
            // not shown.
            if (center_ad != null) {
                GeneralCache.saveHomeCenteredAdVersion(center_ad.getId());
            }
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}

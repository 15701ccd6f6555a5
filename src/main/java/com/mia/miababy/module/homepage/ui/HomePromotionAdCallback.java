/*
 * Decides whether the centered promotion ad dialog opens: only for a valid response while the
 * cached ad version is zero or less. Otherwise it moves on to the activity's version check.
 */
package com.mia.miababy.module.homepage.ui;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.cache.GeneralCache;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomePromotionAdDTO;
import com.mia.miababy.module.homepage.dialog.CenteredAdDialog;

/**
 * 中间弹出弹层
 */
final class HomePromotionAdCallback extends ApiCallbacks.ResponseCallback {
    final HomeActivity activity;

    HomePromotionAdCallback(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO obj) {
        HomePromotionAdDTO dto = (HomePromotionAdDTO) obj;
        if (dto != null && dto.isValidate() && GeneralCache.getHomePromotionAdVersion() <= 0) {
            // The dialog gets the ad's image and target URL from the response content.
            CenteredAdDialog dialog = new CenteredAdDialog(activity);
            dialog.setImageAd(dto.content.img_pic, dto.content.target_url).show();
        } else {
            // A null response, an invalid ad or a cached version above zero all fall through here,
            // so the version check runs only when no ad is shown.
            activity.checkVersion();
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

}

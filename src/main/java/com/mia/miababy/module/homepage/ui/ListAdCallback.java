/*
 * Handles the float ad for HomeListFragment the same way the home fragment does. An absent or
 * invalid ad clears floatAd and hides the view. Otherwise the close button follows showClose(),
 * and the image is sized to half its dimensions in dp with no upper limit.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeAdDTO;

final class ListAdCallback extends ApiCallbacks.ResponseCallback {
    final HomeListFragment fragment;

    ListAdCallback(HomeListFragment homeListFragment) {
        this.fragment = homeListFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeAdDTO homeAdDTO = (HomeAdDTO) baseDTO;
        if (homeAdDTO.content == null || homeAdDTO.content.float_ad == null || !homeAdDTO.content.float_ad.isValid()) {
            this.fragment.floatAd = null;
            this.fragment.floatAdView.setVisibility(View.GONE);
            return;
        }
        this.fragment.floatAd = homeAdDTO.content.float_ad;
        this.fragment.floatAdView.setVisibility(View.VISIBLE);
        this.fragment.floatAdCloseView.setVisibility(this.fragment.floatAd.showClose() ? View.VISIBLE : View.GONE);
        // For example, a 200×160 image is laid out at 100×80 dp, which dpToPx converts to pixels.
        int width = UiUtils.dpToPx((float) (this.fragment.floatAd.image.getWidth() / 2));
        int height = UiUtils.dpToPx((float) (this.fragment.floatAd.image.getHeight() / 2));
        UiUtils.setLayoutSize(this.fragment.floatAdImage, width, height);
        this.fragment.floatAdImage.requestLayout();
        ImageHelper.display(this.fragment.floatAd.image.getUrl(), this.fragment.floatAdImage);
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}

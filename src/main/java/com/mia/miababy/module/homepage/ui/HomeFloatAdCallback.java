/*
 * Shows HomeFragment's floating ad from an ad response. An absent or invalid ad clears floatAd and
 * hides the view. Otherwise the close button follows showClose(). The image view is sized to half
 * the image's dimensions in dp, with the longer side capped at 100 dp and the aspect ratio kept.
 * The image is then loaded into it.
 */
package com.mia.miababy.module.homepage.ui;

import android.view.View;

import com.mia.commons.image.ImageHelper;
import com.mia.commons.util.UiUtils;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeAdDTO;

final class HomeFloatAdCallback extends ApiCallbacks.ResponseCallback {
    final HomeFragment fragment;

    HomeFloatAdCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeAdDTO homeAdDTO = (HomeAdDTO) baseDTO;
        // Any missing or invalid ad clears floatAd so later clicks see null.
        if (homeAdDTO.content == null || homeAdDTO.content.float_ad == null || !homeAdDTO.content.float_ad.isValid()) {
            this.fragment.floatAd = null;
            this.fragment.floatAdView.setVisibility(View.GONE);
            return;
        }
        this.fragment.floatAd = homeAdDTO.content.float_ad;
        this.fragment.floatAdView.setVisibility(View.VISIBLE);
        this.fragment.floatAdCloseView.setVisibility(this.fragment.floatAd.showClose() ? View.VISIBLE : View.GONE);
        // Starts from half the image size. For example, a 300×120 image gives 150×60. With an
        // aspect ratio above 1 the width of 150 is over 100, so width becomes 100 and height
        // becomes 100 divided by the ratio. A ratio of 1 or less caps the height instead.
        float width = (float) (this.fragment.floatAd.image.getWidth() / 2);
        float height = (float) (this.fragment.floatAd.image.getHeight() / 2);
        if (this.fragment.floatAd.image.getAspectRatio() > 1.0f) {
            if (width > 100.0f) {
                width = 100.0f;
                height = 100.0f / this.fragment.floatAd.image.getAspectRatio();
            }
        } else if (height > 100.0f) {
            height = 100.0f;
            width = 100.0f * this.fragment.floatAd.image.getAspectRatio();
        }
        // dp is converted to pixels only after clamping, so the 100 limit is in dp, not pixels.
        int i = UiUtils.dpToPx(width);
        int dpToPx = UiUtils.dpToPx(height);
        UiUtils.setLayoutSize(this.fragment.floatAdImageView, i, dpToPx);
        this.fragment.floatAdImageView.requestLayout();
        // requestLayout comes before the image is loaded, so the new size is applied to the view
        // that shows it.
        ImageHelper.display(this.fragment.floatAd.image.getUrl(), this.fragment.floatAdImageView);
    }

    /**
     * Opts out of the base callback's error display for this request.
     */
    @Override
    protected final boolean shouldShowError() {
        return false;
    }
}

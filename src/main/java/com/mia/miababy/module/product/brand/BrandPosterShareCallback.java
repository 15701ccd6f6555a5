/*
 * When the brand poster image is ready, dismisses the activity's progress loading and shares the
 * image file through ShareHelper. It passes along the wechat flag given at construction.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.api.ShareHelper;

final class BrandPosterShareCallback implements BrandSharePosterView.OnDownloadListener {
    final BrandDetailActivity activity;
    final boolean wechat;

    BrandPosterShareCallback(BrandDetailActivity activity, boolean wechat) {
        this.activity = activity;
        this.wechat = wechat;
    }

    @Override
    public final void onImageReady(String image) {
        activity.dismissProgressLoading();
        ShareHelper.shareImageFile("", image, "", this.wechat);
    }
}

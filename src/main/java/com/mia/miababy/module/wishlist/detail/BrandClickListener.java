package com.mia.miababy.module.wishlist.detail;

import android.view.View;

import com.mia.miababy.uiwidget.social.MiYaClickSpan;
import com.mia.miababy.utils.ActivityLauncher;

/**
 * A brand name in a wish-list product row opens the brand (nothing without an id).
 */
final class BrandClickListener implements MiYaClickSpan.OnClickSpanListener {
    final DetailWishListSocialView view;
    final String brandId;
    final String brandName;

    BrandClickListener(DetailWishListSocialView view, String brandId, String brandName) {
        this.view = view;
        this.brandId = brandId;
        this.brandName = brandName;
    }

    @Override
    public void onClickSpan(View widget) {
        if (brandId != null) {
            ActivityLauncher.openBrandDetail(view.getContext(), brandId, brandName);
        }
    }
}

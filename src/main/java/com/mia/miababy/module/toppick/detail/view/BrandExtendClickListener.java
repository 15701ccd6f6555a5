/*
 * Handles a tap on the brand extension item by opening either a link or the brand page.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class BrandExtendClickListener implements View.OnClickListener {

    final ProductBrandExtendItemView brandExtendView;

    BrandExtendClickListener(ProductBrandExtendItemView view) {
        this.brandExtendView = view;
    }

    @Override
    public final void onClick(View v) {
        // A non-empty super_url takes priority and is opened as a URL; otherwise the brand detail
        // screen opens with the brand id and product id.
        if(!TextUtils.isEmpty(brandExtendView.brandInfo.super_url)) {
            ActivityLauncher.openUrl(brandExtendView.getContext(), brandExtendView.brandInfo.super_url);
            return;
        }
        ActivityLauncher.openBrandDetail(brandExtendView.getContext(), brandExtendView.brandInfo.id, brandExtendView.brandInfo.productId);
    }
}

/*
 * Click listener for a promotion gift entry that opens the gift product's detail page using its
 * sku id.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.utils.ActivityLauncher;

final class PromotionGiftClickListener implements View.OnClickListener {
    final ProductDetailPromotionGiftView giftView;
    final MYProductInfo productInfo;

    PromotionGiftClickListener(ProductDetailPromotionGiftView giftView, MYProductInfo productInfo) {
        this.giftView = giftView;
        this.productInfo = productInfo;
    }

    @Override
    public final void onClick(View view) {
        // For a sold-out gift the click has no effect.
        if (!productInfo.isSoldOut()) {
            ActivityLauncher.openProductDetail(giftView.getContext(), productInfo.getSkuId());
        }
    }
}

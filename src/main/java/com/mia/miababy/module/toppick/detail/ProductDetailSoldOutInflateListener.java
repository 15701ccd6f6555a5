/*
 * Stores the view inflated from the sold-out ViewStub in
 * ProductDetailActivity.soldOutRecommendView, so recommendations can be bound to it after
 * inflation.
 */
package com.mia.miababy.module.toppick.detail;

import android.view.View;
import android.view.ViewStub;

import com.mia.miababy.module.product.detail.view.ProductDetailSoldOutRecommendView;

final class ProductDetailSoldOutInflateListener implements ViewStub.OnInflateListener {
    final ProductDetailActivity activity;

    ProductDetailSoldOutInflateListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub viewStub, View inflatedView) {
        this.activity.soldOutRecommendView = (ProductDetailSoldOutRecommendView) inflatedView;
    }
}

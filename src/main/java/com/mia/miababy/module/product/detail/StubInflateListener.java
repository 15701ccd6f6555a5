package com.mia.miababy.module.product.detail;

import android.view.View;
import android.view.ViewStub;

import com.mia.miababy.module.product.detail.view.ProductDetailSoldOutRecommendView;

final class StubInflateListener implements ViewStub.OnInflateListener {
    final ProductDetailActivity activity;

    StubInflateListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInflate(ViewStub stub, View inflated) {
        this.activity.soldOutRecommendView = (ProductDetailSoldOutRecommendView) inflated;
    }
}

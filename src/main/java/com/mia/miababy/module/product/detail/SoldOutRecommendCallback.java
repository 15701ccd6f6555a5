package com.mia.miababy.module.product.detail;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.RecommendProductContent;

/** Recommendations shown over a sold-out product. */
final class SoldOutRecommendCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {
    final ProductDetailActivity activity;

    SoldOutRecommendCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(RecommendProduct dto) {
        RecommendProductContent content = dto.content;
        if (content != null && content.productInfos != null && !content.productInfos.isEmpty()) {
            // Making the stub visible inflates it; StubInflateListener sets soldOutRecommendView.
            this.activity.soldOutStub.setVisibility(View.VISIBLE);
            this.activity.soldOutRecommendView.setVisibility(View.VISIBLE);
            this.activity.soldOutRecommendView.setData(content.productInfos);
            this.activity.soldOutRecommendView.setRecommendProductContent(content);
        }
    }
}

/*
 * Shows the sold-out recommendation block of ProductDetailActivity when the response carries at
 * least one product; otherwise the block keeps its current visibility.
 */
package com.mia.miababy.module.toppick.detail;

import android.view.View;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.model.RecommendProductContent;

final class ProductDetailRecommendViewCallback extends ApiCallbacks.ResponseCallback<RecommendProduct> {
    final ProductDetailActivity activity;

    ProductDetailRecommendViewCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        super.onSuccess(dto);
        RecommendProduct recommendProduct = (RecommendProduct) dto;
        if (recommendProduct != null) {
            RecommendProductContent content = recommendProduct.content;
            if (content != null && content.productInfos != null && !content.productInfos.isEmpty()) {
                // The stub is made visible before soldOutRecommendView is used;
                // ProductDetailSoldOutInflateListener assigns that field when the stub's inflate
                // callback fires.
                this.activity.soldOutRecommendStub.setVisibility(View.VISIBLE);
                this.activity.soldOutRecommendView.setVisibility(View.VISIBLE);
                this.activity.soldOutRecommendView.setData(content.productInfos);
                this.activity.soldOutRecommendView.setRecommendProductContent(content);
            }
        }
    }
}

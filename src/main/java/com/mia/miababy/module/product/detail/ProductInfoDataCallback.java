package com.mia.miababy.module.product.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ProductInfo;

/** The promotion info loaded once the product page is shown. */
final class ProductInfoDataCallback extends ApiCallbacks.ResponseCallback<ProductInfo> {
    final ProductDetailActivity activity;

    ProductInfoDataCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(ProductInfo dto) {
        if (dto.product != null) {
            this.activity.pageManager.bindPromotion(dto.product);
        }
    }
}

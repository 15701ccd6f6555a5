/*
 * Stores the product detail from the product-info response on ProductDetailActivity, then rebuilds
 * the page items from it.
 */
package com.mia.miababy.module.toppick.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductInfo;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.module.customerservice.CustomerServiceChat;
import com.mia.miababy.module.customerservice.SelfReference;

final class ProductInfoCallback extends ApiCallbacks.ResponseCallback<ProductInfo> {
    final ProductDetailActivity activity;

    ProductInfoCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO dto) {
        this.activity.productDetail = ((ProductInfo) dto).product;

        (new SelfReference()).self();
        MYProductDetail productDetail = this.activity.productDetail;
        CustomerServiceChat.releaseResources();

        // This runs after productDetail is assigned, so the rebuilt items use the new detail.
        this.activity.refreshItems();
    }
}

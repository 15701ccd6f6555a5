/*
 * Stores the brand part of the brand response on ProductDetailActivity and rebuilds the page
 * items; the response is read without a null check, so it must be non-null.
 */
package com.mia.miababy.module.toppick.detail;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductBrandDTO;

final class ProductDetailBrandCallback extends ApiCallbacks.ResponseCallback {
    final ProductDetailActivity activity;

    ProductDetailBrandCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        ProductBrandDTO productBrandDTO = (ProductBrandDTO) dto;
        this.activity.brand = productBrandDTO.content;
        this.activity.refreshItems();
    }
}

package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductBrandDTO;

/** The brand/store info of the product page; the recommendations wait for it. */
final class BrandInfoCallback extends ApiCallbacks.ResponseCallback<ProductBrandDTO> {
    final ProductDetailActivity activity;

    BrandInfoCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(ProductBrandDTO dto) {
        this.activity.productBrand = dto.content;
        this.activity.hasStoreLoaded = true;
        this.activity.updateRecommendIfLoaded();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        // Without brand info the recommendations are still shown.
        this.activity.hasStoreLoaded = true;
        this.activity.updateRecommendIfLoaded();
    }

    @Override
    public final void onError(VolleyError error) {
        this.activity.hasStoreLoaded = true;
        this.activity.updateRecommendIfLoaded();
    }
}

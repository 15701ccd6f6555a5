package com.mia.miababy.module.toppick.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductInfo;

/**
 * The product detail of the toppick page: the page shows once this and the sale info are in.
 */
final class ProductDetailInfoCallback extends ApiCallbacks.ResponseCallback<ProductInfo> {
    final ProductDetailActivity activity;

    ProductDetailInfoCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        this.activity.requestingDetail = false;
    }

    @Override
    public final void onData(ProductInfo dto) {
        this.activity.productDetail = dto.product;
        this.activity.detailLoaded = true;
        this.activity.showProductDetail();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        // Only a first load leaves an empty page; a reload keeps the product on screen.
        if (this.activity.productDetail == null) {
            this.activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (this.activity.productDetail == null) {
            this.activity.pageLoadingView.showNetworkError();
        }
    }
}

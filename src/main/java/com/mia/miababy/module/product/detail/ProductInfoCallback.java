package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductInfo;

/** The product info request of the product page: the detail, then the brand request. */
final class ProductInfoCallback extends ApiCallbacks.ResponseCallback<ProductInfo> {
    final ProductDetailActivity activity;

    ProductInfoCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(ProductInfo dto) {
        this.activity.isLoadingProduct = false;
        this.activity.productDetail = dto.product;
        this.activity.hasDetailLoaded = true;
        this.activity.loadBrandInfo();
        if (this.activity.hasDetailLoaded && this.activity.hasSaleInfoLoaded && this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
        this.activity.showProductIfLoaded();
        this.activity.updateRecommendIfLoaded();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        ProductDetailActivity activity = this.activity;
        activity.isLoadingProduct = false;
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        // Only a first load leaves an empty page; a reload keeps the product on screen.
        if (activity.productDetail == null) activity.loadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        ProductDetailActivity activity = this.activity;
        activity.isLoadingProduct = false;
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        // Only a first load leaves an empty page; a reload keeps the product on screen.
        if (activity.productDetail == null) activity.loadingView.showNetworkError();
    }
}

package com.mia.miababy.module.product.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductSaleInfo;

/** The sale info request of the product page (price, buttons, chosen specification). */
final class ProductDetailCallback extends ApiCallbacks.ResponseCallback<ProductSaleInfo> {
    final ProductDetailActivity activity;

    ProductDetailCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(ProductSaleInfo dto) {
        this.activity.saleInfo = dto.content;
        this.activity.saleInfo.item_id = this.activity.productId;
        this.activity.hasSaleInfoLoaded = true;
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
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        // Only a first load leaves an empty page; a reload keeps the product on screen.
        if (activity.productDetail == null) activity.loadingView.showNetworkError();
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        ProductDetailActivity activity = this.activity;
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        // Only a first load leaves an empty page; a reload keeps the product on screen.
        if (activity.productDetail == null) activity.loadingView.showNetworkError();
    }
}

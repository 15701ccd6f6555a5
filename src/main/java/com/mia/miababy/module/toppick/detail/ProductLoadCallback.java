package com.mia.miababy.module.toppick.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductSaleInfo;

/**
 * The sale info of the toppick page (price, buttons, groupon tip), for the product it was asked for.
 */
final class ProductLoadCallback extends ApiCallbacks.ResponseCallback<ProductSaleInfo> {
    final ProductDetailActivity activity;
    final String itemId;

    ProductLoadCallback(ProductDetailActivity activity, String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public final void onStart() {
        if (this.activity.progressDialog != null) {
            this.activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onData(ProductSaleInfo dto) {
        this.activity.saleInfo = dto.content;
        this.activity.saleInfo.item_id = this.itemId;
        this.activity.navigationReady = true;
        this.activity.updateGrouponTip();
        this.activity.showProductDetail();
    }

    @Override
    public final void onAlert(BaseDTO result) {
        super.onAlert(result);
        if (this.activity.saleInfo == null) {
            this.activity.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        if (this.activity.saleInfo == null) {
            this.activity.pageLoadingView.showNetworkError();
        }
    }
}

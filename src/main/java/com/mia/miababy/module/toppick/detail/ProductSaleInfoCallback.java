/*
 * Applies the sale-info response to ProductDetailActivity. It first asks the activity to reload
 * the detail, then stores the sale info stamped with the product id and theme. That sale info is
 * bound to the action view, the buy button and the spec dialog before the items are rebuilt.
 * Errors are dropped by the empty onError.
 */
package com.mia.miababy.module.toppick.detail;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ProductSaleInfo;
import com.mia.miababy.utils.AppUtils;

final class ProductSaleInfoCallback extends ApiCallbacks.ResponseCallback {
    final ProductDetailActivity activity;

    ProductSaleInfoCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO dto) {
        ProductSaleInfo productSaleInfo = (ProductSaleInfo) dto;
        this.activity.reloadDetail(this.activity.productId);
        this.activity.saleInfo = productSaleInfo.content;
        // item_id and themeType are written onto the received content object, which the action
        // view and the buy button then read.
        this.activity.saleInfo.item_id = this.activity.productId;
        this.activity.saleInfo.themeType = this.activity.resolveTheme();
        this.activity.actionView.bindDetail(this.activity.productDetail, this.activity.saleInfo);
        this.activity.actionView.setProductTheme(this.activity.productType);
        this.activity.buyButton.bindButtons(this.activity.saleInfo, this.activity.productId);
        if (this.activity.specDialog != null) {
            this.activity.specDialog.setSaleInfo(productSaleInfo.content);
        }
        if (!TextUtils.isEmpty(this.activity.saleInfo.no_stock_tips)) {
            // A non-empty no_stock_tips is shown as a toast on every response that carries it.
            AppUtils.showToast(this.activity.saleInfo.no_stock_tips);
        }
        this.activity.refreshItems();
    }

    @Override
    public final void onError(VolleyError error) {
    }
}

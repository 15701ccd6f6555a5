package com.mia.miababy.activity;

import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.ProductStock;

/**
 * The groupon item's sizes and stock, offered in the size dialog.
 */
final class StockCheckCallback extends ApiCallbacks.ResponseCallback<ProductStock> {
    final GrouponDetailActivty activity;

    StockCheckCallback(GrouponDetailActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
    }

    @Override
    public final void onData(ProductStock stock) {
        activity.showSizeDialog(stock);
    }
}

package com.mia.miababy.module.order.list;

import android.view.View;

/**
 * Forwards a click from any view to productInfoView.goProductDetail.
 */
final class ProductInfoClickListener implements View.OnClickListener {

    final OrderProductInfoView productInfoView;

    ProductInfoClickListener(OrderProductInfoView productInfoView) {
        this.productInfoView = productInfoView;
    }

    @Override
    public void onClick(View v) {
        productInfoView.goProductDetail();
    }
}

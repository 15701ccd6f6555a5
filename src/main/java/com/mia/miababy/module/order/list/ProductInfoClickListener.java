/*
 * Gives OrderProductInfoView a listener object for its button that keeps a reference to the view,
 * because the static handler takes that view as its argument.
 */
package com.mia.miababy.module.order.list;

import android.view.View;

/**
 * Forwards a click on the return button to OrderProductInfoView.handleReturnButtonClick.
 */
final class ProductInfoClickListener implements View.OnClickListener {

    final OrderProductInfoView productInfoView;

    ProductInfoClickListener(OrderProductInfoView productInfoView) {
        this.productInfoView = productInfoView;
    }

    @Override
    public void onClick(View v) {
        OrderProductInfoView.handleReturnButtonClick(productInfoView);
    }
}

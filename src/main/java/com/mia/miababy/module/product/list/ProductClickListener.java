/*
 * When the purchase helper reports done, sends a product-click analytics event with the view's
 * click parameters, and skips it when none are set.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.utils.analytics.EventTracker;

final class ProductClickListener implements ProductPurchaseHelper.DoneListener {

    final OutletProductView view;

    ProductClickListener(OutletProductView view) {
        this.view = view;
    }

    @Override
    public void onDone() {
        if(view.clickParam != null){
            EventTracker.onEventProductClick(view.clickParam);
        }
    }
}

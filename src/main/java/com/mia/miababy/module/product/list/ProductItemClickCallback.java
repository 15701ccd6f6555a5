/*
 * Runs when a product item's purchase flow finishes: it records a product-click event when the
 * item view has click parameters, then asks any set action listener to refresh its header.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.utils.analytics.EventTracker;

final class ProductItemClickCallback implements ProductPurchaseHelper.DoneListener {
    final SingleColumnProductItemView view;

    ProductItemClickCallback(SingleColumnProductItemView view){
        this.view = view;
    }

    @Override
    public final void onDone() {
        if (this.view.clickParam != null) {
            EventTracker.onEventProductClick(this.view.clickParam);
        }

        if (this.view.actionListener != null){
            this.view.actionListener.onHeaderRefresh();
        }
    }
}

/*
 * Shows the fragment's add-price title bar once the list scrolls past its first row and hides it
 * again at the top; it does nothing while addPriceWordInfo is null.
 */
package com.mia.miababy.module.shopping.cart;

import android.view.View;
import android.widget.AbsListView;

final class CartScrollListener implements AbsListView.OnScrollListener {
    final ShoppingCartFragment fragment;

    CartScrollListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Without add-price info the title view keeps whatever visibility it had.
        if (this.fragment.addPriceWordInfo == null) {
            return;
        }
        // Any first visible position above 0 means the top row has scrolled away.
        if (firstVisibleItem > 0) {
            // Example: firstVisibleItem 2 shows the bar; returning to 0 hides it.
            this.fragment.addPriceTitleView.setVisibility(View.VISIBLE);
        } else {
            this.fragment.addPriceTitleView.setVisibility(View.GONE);
        }
    }
}

/*
 * On each scroll of the outlet products list, shows the scroll-to-top view once the first visible
 * index exceeds 4. It shows the property view only when the header and coupon rows have scrolled
 * off and the view has buttons.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class OutletProductsScrollListener extends SimpleOnScrollListener {

    final OutletProductsActivity activity;

    OutletProductsScrollListener(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.scrollToTopView.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);

        // With 1 header row and 2 coupon rows, the property view appears from first visible index
        // 3.
        boolean showPropertyView = firstVisibleItem >= activity.headerCount + OutletProductsActivity.getCouponRowCount(activity) && activity.propertyView.hasButtons();
        activity.propertyView.setVisibility(showPropertyView ? View.VISIBLE : View.GONE);
    }
}

/*
 * Click handler that smoothly scrolls the result activity's product list back to position 0.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class ScrollToTopListener implements View.OnClickListener {
    final ProductSearchResultActivity activity;

    ScrollToTopListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.productList.smoothScrollToPosition(0);
    }
}

/*
 * Scrolls the product page to the section of the tapped head-navigation tab. Tab 0 goes to the
 * top, tab 1 to the adapter position in topPickStyle, and any other tab to topPickCategory.
 */
package com.mia.miababy.module.toppick.detail;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.module.toppick.detail.view.ProductDetailHeadNavigation;

final class ProductDetailNavigationListener implements ProductDetailHeadNavigation.OnTabSelectedListener {
    final ProductDetailActivity activity;

    ProductDetailNavigationListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabSelected(int position) {
        int scrollPosition = 0;
        if (position == 0) {
            scrollPosition = 0;
        } else if (position == 1) {
            scrollPosition = this.activity.topPickStyle;
        } else {
            scrollPosition = this.activity.topPickCategory;
        }
        // The target item lands 48dp below the list's top edge; for example, tab 2 with
        // topPickCategory 5 places item 5 48dp down.
        int offset = UiUtils.dpToPx(48.0f);
        this.activity.layoutManager.scrollToPositionWithOffset(scrollPosition, offset);
    }
}

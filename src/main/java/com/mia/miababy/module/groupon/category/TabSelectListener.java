/*
 * When a tab is chosen, requests page 1 of that tab's products and shows a progress dialog, which
 * ProductCallback.onStart hides. The fragment switches to the tab's category once that page's data
 * arrives.
 */
package com.mia.miababy.module.groupon.category;

import com.mia.miababy.model.GrouponNavigationTab;

final class TabSelectListener implements GrouponCategoryHeaderView.CategoryChangeListener {

    private final GrouponCategoryFragment fragment;

    TabSelectListener(GrouponCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onTabSelected(GrouponNavigationTab tab) {
        this.fragment.loadProducts(tab.id, 1);
        this.fragment.showProgress();
    }
}

/*
 * Restarts the category list from page 1 on pull-to-refresh; that response clears and refills the
 * items when it carries materials.
 */
package com.mia.miababy.module.parenting.caneat.search;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class CategoryRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final CaneatFoodCategoryListActivity activity;

    CategoryRefreshListener(CaneatFoodCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        activity.loadFirstPage();
    }
}

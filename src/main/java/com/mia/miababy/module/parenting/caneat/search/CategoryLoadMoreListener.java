/*
 * Requests the category list's next page when the list reaches its end, unless the last response
 * marked the end of data.
 */
package com.mia.miababy.module.parenting.caneat.search;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class CategoryLoadMoreListener implements OnLoadMoreListener {

    final CaneatFoodCategoryListActivity activity;

    CategoryLoadMoreListener(CaneatFoodCategoryListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if(!activity.noMoreData) {
            activity.loadPage(activity.pageIndex);
        }
    }
}

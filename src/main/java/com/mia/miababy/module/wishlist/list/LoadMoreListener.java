package com.mia.miababy.module.wishlist.list;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Near the end of the category wish-list page the next page of the shown tab loads.
 */
final class LoadMoreListener implements OnLoadMoreListener {
    final CategorySuperWishListActivity activity;

    LoadMoreListener(CategorySuperWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}

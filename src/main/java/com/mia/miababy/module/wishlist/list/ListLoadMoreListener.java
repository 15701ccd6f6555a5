package com.mia.miababy.module.wishlist.list;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

/**
 * Near the end of the super wish-list page the next page of the shown tab loads.
 */
final class ListLoadMoreListener implements OnLoadMoreListener {
    final SuperWishListActivity activity;

    ListLoadMoreListener(SuperWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}

package com.mia.miababy.module.wishlist.list;

import com.mia.miababy.api.WishListApis.WishListType;

/**
 * Loads the category's top list from its current page (posted on the first switch to the top tab).
 */
final class ReloadTopTask implements Runnable {
    final CategorySuperWishListActivity activity;

    ReloadTopTask(CategorySuperWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadWishList(activity.topPage, WishListType.top, activity.categoryId);
    }
}

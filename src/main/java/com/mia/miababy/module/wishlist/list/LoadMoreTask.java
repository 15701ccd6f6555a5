package com.mia.miababy.module.wishlist.list;

/**
 * Goes on from the last recommended page to the news lists (posted once recommend is exhausted).
 */
final class LoadMoreTask implements Runnable {
    final CategorySuperWishListActivity activity;

    LoadMoreTask(CategorySuperWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMore();
    }
}

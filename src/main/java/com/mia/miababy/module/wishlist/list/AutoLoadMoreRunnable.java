package com.mia.miababy.module.wishlist.list;

/**
 * Goes on from the last recommended page to the news lists (posted once recommend is exhausted).
 */
final class AutoLoadMoreRunnable implements Runnable {
    final SuperWishListActivity activity;

    AutoLoadMoreRunnable(SuperWishListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadMore();
    }
}

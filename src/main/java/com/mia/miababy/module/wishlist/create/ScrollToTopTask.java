package com.mia.miababy.module.wishlist.create;

/**
 * Brings the list back to its top, where a new wish list goes.
 */
final class ScrollToTopTask implements Runnable {
    final WishListCreateActivity activity;

    ScrollToTopTask(WishListCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.getRefreshableView().setSelection(0);
    }
}

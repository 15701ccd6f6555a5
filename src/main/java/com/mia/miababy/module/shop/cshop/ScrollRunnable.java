/*
 * Refreshes the activity's title bar when run, the same update ScrollListener makes on each
 * scroll.
 */
package com.mia.miababy.module.shop.cshop;

final class ScrollRunnable implements Runnable {

    final ShopMainActivity activity;

    ScrollRunnable(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ShopMainActivity.updateTitleBar(this.activity);
    }
}

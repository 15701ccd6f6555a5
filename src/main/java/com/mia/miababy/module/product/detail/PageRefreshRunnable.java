package com.mia.miababy.module.product.detail;

/** Runs after the snap back to the gallery: the gallery scrolls to its top. */
final class PageRefreshRunnable implements Runnable {
    final ProductDetailActivity activity;

    PageRefreshRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.pageManager.scrollToTop();
    }
}

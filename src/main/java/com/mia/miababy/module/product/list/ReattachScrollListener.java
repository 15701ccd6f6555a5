/*
 * Delayed task that gives the activity's list back its scroll listener, only when the list
 * currently has none, so an existing listener is never replaced.
 */
package com.mia.miababy.module.product.list;

final class ReattachScrollListener implements Runnable {

    final ProductListLoadCallback loadCallback;

    ReattachScrollListener(ProductListLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void run() {
        if (loadCallback.activity.listView.getmOnScrollListener() == null) {
            loadCallback.activity.listView.setOnScrollListener(loadCallback.activity.scrollListener);
        }
    }
}

/*
 * Deferred task that FashionDataCallback posts 100 ms after a successful load, so the fragment
 * refreshes its sticky header then.
 */
package com.mia.miababy.module.product.popular;

final class DelayedCallbackRunnable implements Runnable {

    final FashionDataCallback callback;

    DelayedCallbackRunnable(FashionDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.fragment.updateStickyHeader();
    }
}

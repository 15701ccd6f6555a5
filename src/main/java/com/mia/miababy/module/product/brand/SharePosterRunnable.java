/*
 * Hands view.getImage() to the poster's download listener, such as BrandPosterShareCallback; when
 * no listener is set, getImage is not called.
 */
package com.mia.miababy.module.product.brand;

final class SharePosterRunnable implements Runnable {
    final BrandSharePosterView view;

    SharePosterRunnable(BrandSharePosterView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        if (view.downloadListener != null) {
            view.downloadListener.onImageReady(view.getImage());
        }
    }
}

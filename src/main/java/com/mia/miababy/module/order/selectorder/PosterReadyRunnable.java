/*
 * Deferred final step: renders the poster to a file and gives its path to the listener. Rendering
 * is skipped when no listener is set.
 */
package com.mia.miababy.module.order.selectorder;

final class PosterReadyRunnable implements Runnable {
    final RedBagSharePoster poster;

    PosterReadyRunnable(RedBagSharePoster poster) {
        this.poster = poster;
    }

    @Override
    public final void run() {
        if (poster.listener != null) {
            poster.listener.onPosterReady(poster.renderPoster());
        }
    }
}

/*
 * Posted by the poster view once every pending image has loaded; it renders the poster to a PNG
 * file and passes that path to the listener, and it does nothing if no listener is set.
 */
package com.mia.miababy.module.webview.promotionalactivities;

final class PosterRefreshTask implements Runnable {
    final PromotionalActivitiesPosterView poster;

    PosterRefreshTask(PromotionalActivitiesPosterView posterView) {
        this.poster = posterView;
    }

    @Override
    public final void run() {
        if (this.poster.listener != null) {
            this.poster.listener.onSuccess(this.poster.getImage());
        }
    }
}

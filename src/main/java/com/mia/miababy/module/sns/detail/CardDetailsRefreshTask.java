/*
 * Runnable that makes the card details activity reload its content through loadContent each time
 * it runs.
 */
package com.mia.miababy.module.sns.detail;

final class CardDetailsRefreshTask implements Runnable {
    final CardDetailsActivity activity;

    CardDetailsRefreshTask(CardDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadContent();
    }
}

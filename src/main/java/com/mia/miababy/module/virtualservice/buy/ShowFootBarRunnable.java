/*
 * Makes the checkout foot bar visible again. KeyboardLayoutListener posts it when the height gap
 * is 100 pixels or less.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.view.View;

final class ShowFootBarRunnable implements Runnable {
    final KeyboardLayoutListener listener;

    ShowFootBarRunnable(KeyboardLayoutListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.activity.footBar.setVisibility(View.VISIBLE);
    }
}

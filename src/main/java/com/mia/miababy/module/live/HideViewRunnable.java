/*
 * Runnable that hides the given text view with GONE when it runs, so the view also gives up its
 * layout space.
 */
package com.mia.miababy.module.live;

import android.view.View;
import android.widget.TextView;

final class HideViewRunnable implements Runnable {

    final LiveActivity activity;
    final TextView textView;

    HideViewRunnable(LiveActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void run() {
        this.textView.setVisibility(View.GONE);
    }

}

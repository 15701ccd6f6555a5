/*
 * Touch listener that gives focus to the touched view in touch mode. It returns false so the view
 * still handles the event as usual.
 */
package com.mia.miababy.module.sns.reputation;

import android.view.MotionEvent;
import android.view.View;

final class FocusOnTouchListener implements View.OnTouchListener {
    final PublishReputationActivity activity;

    FocusOnTouchListener(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        view.requestFocusFromTouch();
        return false;
    }
}

/*
 * On every global layout of the checkout layout, compares the root view's height with the layout's
 * own height to hide or show the activity's foot bar.
 */
package com.mia.miababy.module.virtualservice.buy;

import android.view.View;
import android.view.ViewTreeObserver;

final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ServiceProductCheckOutActivity activity;

    KeyboardLayoutListener(ServiceProductCheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        int heightDiff = this.activity.checkoutLayout.getRootView().getHeight() - this.activity.checkoutLayout.getHeight();
        // A gap over 100 pixels hides the bar at once; for example, a root of 1920 and a layout of
        // 1100 give 820. Otherwise showing it is posted to the layout's message queue.
        if (heightDiff > 100) {
            this.activity.footBar.setVisibility(View.GONE);
            return;
        }
        this.activity.checkoutLayout.post(new ShowFootBarRunnable(this));
    }
}

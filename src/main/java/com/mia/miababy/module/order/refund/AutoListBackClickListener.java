/*
 * Back-button handler for the auto return list screen; it disables the header's left button before
 * finishing, so repeated taps do not act again.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class AutoListBackClickListener implements View.OnClickListener {

    final SalesReturnAutoListActivity activity;

    AutoListBackClickListener(SalesReturnAutoListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        this.activity.header.getLeftButton().setEnabled(false);
        this.activity.finish();
    }
}

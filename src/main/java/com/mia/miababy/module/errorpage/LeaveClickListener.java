/*
 * Click listener for the leave button that finishes the GlobalMaskActivity it was built with.
 */
package com.mia.miababy.module.errorpage;

import android.view.View;

final class LeaveClickListener implements View.OnClickListener {
    final GlobalMaskActivity activity;
    LeaveClickListener(GlobalMaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

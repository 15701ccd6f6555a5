/*
 * On click, calls the activity's setPayMethodVisible with the activity's payMethodCount, then
 * hides the load-more layout for pay types.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class ClosePanelClickListener implements View.OnClickListener {

    final MYPayActivity activity;

    ClosePanelClickListener(MYPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setPayMethodVisible(activity.payMethodCount);
        activity.payTypeLoadMoreLayout.setVisibility(View.GONE);
    }
}

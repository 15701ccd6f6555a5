/*
 * Click handler that asks the return-apply detail activity to confirm leaving the screen through
 * confirmExit, whatever view was clicked.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class ReturnApplyClickListener2 implements View.OnClickListener {
    final ReturnApplyDetailActivity activity;

    ReturnApplyClickListener2(final ReturnApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.confirmExit();
    }

}

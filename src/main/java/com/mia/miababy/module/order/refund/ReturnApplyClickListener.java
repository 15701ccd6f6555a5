/*
 * Forwards every click to ReturnApplyOldActivity.confirmExit, so exit handling lives in the
 * activity.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

/**
 * 退出活动
 * {@link #activity}
 *
 */
final class ReturnApplyClickListener implements View.OnClickListener {

    ReturnApplyClickListener(ReturnApplyOldActivity activity) {
        this.activity = activity;
    }

    final ReturnApplyOldActivity activity;


    public final void onClick(View view) {
        activity.confirmExit();
    }
}

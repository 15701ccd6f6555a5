/*
 * Closes the progress screen; the header's left button is disabled first, so further taps cannot
 * fire while it finishes.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

/**
 * 关闭当前窗口的监听器
 *
 */
final class ReturnProgressCloseListener implements View.OnClickListener {
    ReturnProgressCloseListener(ReturnProgressActivity activity) {
        this.activity = activity;
    }

    final ReturnProgressActivity activity;


    public final void onClick(View view) {
        activity.header.getLeftButton().setEnabled(false);
        activity.finish();
    }
}

/*
 * Clicking the submit view hands off to the activity's exitPay.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {

    final MYPayActivity activity;

    SubmitClickListener(MYPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View arg0) {
        activity.exitPay();
    }
}

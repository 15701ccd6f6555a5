/*
 * Click handler that leaves the pay-success page by calling the activity's exitPage; it holds no
 * state besides the activity.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class PaySuccessFinishClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    PaySuccessFinishClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.exitPage();
    }

}

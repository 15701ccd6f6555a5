package com.mia.miababy.module.shopping.pay;

import android.view.View;

/**
 * Closes the lottery dialog; lotteryDialog must already exist when clicked.
 */
final class LotteryDialogLeaveListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    LotteryDialogLeaveListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.lotteryDialog.dismiss();
    }

}

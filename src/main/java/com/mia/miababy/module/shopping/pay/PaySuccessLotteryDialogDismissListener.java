package com.mia.miababy.module.shopping.pay;

import android.view.View;

/**
 * Closes the lottery dialog; lotteryDialog must already exist when clicked.
 */
final class PaySuccessLotteryDialogDismissListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    PaySuccessLotteryDialogDismissListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.lotteryDialog.dismiss();
    }

}

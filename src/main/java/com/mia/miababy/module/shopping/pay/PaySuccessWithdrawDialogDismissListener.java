package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class PaySuccessWithdrawDialogDismissListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    PaySuccessWithdrawDialogDismissListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.withdrawDialog != null) {
            this.activity.withdrawDialog.dismiss();
        }
    }

}

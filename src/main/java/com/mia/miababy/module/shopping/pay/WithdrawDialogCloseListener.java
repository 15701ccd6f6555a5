package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class WithdrawDialogCloseListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    WithdrawDialogCloseListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.withdrawDialog != null) {
            this.activity.withdrawDialog.dismiss();
        }
    }

}

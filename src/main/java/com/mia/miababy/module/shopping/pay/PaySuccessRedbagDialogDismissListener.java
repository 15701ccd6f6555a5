package com.mia.miababy.module.shopping.pay;

import android.view.View;

/**
 * Closes the red-bag dialog; redbagDialog must already exist when clicked.
 */
final class PaySuccessRedbagDialogDismissListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    PaySuccessRedbagDialogDismissListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.redbagDialog.dismiss();
    }

}

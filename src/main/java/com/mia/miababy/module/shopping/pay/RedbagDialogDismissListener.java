package com.mia.miababy.module.shopping.pay;

import android.view.View;

/**
 * Closes the red-bag dialog; redbagDialog must already exist when clicked.
 */
final class RedbagDialogDismissListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    RedbagDialogDismissListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.redbagDialog.dismiss();
    }

}

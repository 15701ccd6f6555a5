/*
 * Closes the alert dialog shown by CouponShareCallback.onAlert when its single button is pressed.
 * Only that alert closes; the share dialog underneath stays open.
 */
package com.mia.miababy.module.personal.coupon;

import android.content.DialogInterface;

final class CouponShareDialogClickListener implements android.content.DialogInterface.OnClickListener {
    final CouponShareCallback callback;

    CouponShareDialogClickListener(CouponShareCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

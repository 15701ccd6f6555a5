/*
 * Leave button listener that closes the stored dialog and then finishes the activity unless the
 * error came from the cart.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

/**
 * 关闭窗口的监听器
 */
final class ErrorHandleClickListener implements DialogInterface.OnClickListener {

    final MYAlertDialog dialog;
    final CheckoutErroHandleUtil.From from;
    final Activity activity;

    ErrorHandleClickListener(MYAlertDialog dialog, CheckoutErroHandleUtil.From from, Activity activity) {
        this.dialog = dialog;
        this.from = from;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface i, int j) {
        dialog.dismiss();
        // For example, Create finishes the activity, while Cart only closes the dialog; a null
        // from also finishes it.
        if(from != CheckoutErroHandleUtil.From.Cart) {
            activity.finish();
        }
    }
}

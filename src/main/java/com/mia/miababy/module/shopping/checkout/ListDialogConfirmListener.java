package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.mia.miababy.uiwidget.MYAlertDialog;

/**
 * Dialog action that leaves checkout, returning RESULT_OK (-1) with refresh=true so the caller
 * reloads.
 */
final class ListDialogConfirmListener implements DialogInterface.OnClickListener {
    final MYAlertDialog dialog;
    final CheckOutActivity activity;

    ListDialogConfirmListener(CheckOutActivity checkOutActivity, MYAlertDialog mYAlertDialog) {
        this.activity = checkOutActivity;
        this.dialog = mYAlertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = this.activity.getIntent();
        intent.putExtra("refresh", true);
        this.activity.setResult(Activity.RESULT_OK, intent);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        this.activity.finish();
    }
}

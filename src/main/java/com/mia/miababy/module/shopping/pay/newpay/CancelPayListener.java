/*
 * Dialog button that abandons payment: it dismisses the dialog, reports a failed result to the
 * caller for source types 0 and 1, then calls onPayFinished and closes the activity.
 */
package com.mia.miababy.module.shopping.pay.newpay;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

final class CancelPayListener implements DialogInterface.OnClickListener {

    final NewPayActivity activity;

    CancelPayListener(NewPayActivity newPayActivity) {
        super();
        this.activity = newPayActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int paramInt) {
        dialogInterface.dismiss();
        // Any other source type finishes without setting a result.
        if (activity.sourceType == 0 || activity.sourceType == 1) {
            Intent intent = activity.getIntent();
            intent.putExtra("isSuccess", false);
            // The launching intent is reused, with isSuccess=false added, under RESULT_OK.
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.onPayFinished();
        activity.finish();
    }
}

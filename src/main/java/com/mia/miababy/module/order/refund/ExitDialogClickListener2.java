/*
 * Dialog button handler for the return-apply detail screen: any button press dismisses the dialog
 * and then finishes the activity, closing the screen.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

final class ExitDialogClickListener2 implements DialogInterface.OnClickListener {
    final ReturnApplyDetailActivity activity;

    ExitDialogClickListener2(final ReturnApplyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }

}

/*
 * Button handler for the success dialog. It dismisses the dialog, opens the return list on the
 * product return tab, then sets RESULT_OK and finishes the application screen.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * 退款成功后的activity跳转
 *
 */
final class ReturnSuccessDialogListener implements DialogInterface.OnClickListener {

    ReturnSuccessDialogListener(ReturnApplyOldActivity activity) {
        this.activity = activity;
    }

    final ReturnApplyOldActivity activity;


    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityLauncher.openReturnList(activity, ReturnListActivity.AllReturnTab.product_return);
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

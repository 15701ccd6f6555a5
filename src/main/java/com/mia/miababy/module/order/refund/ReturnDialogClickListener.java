/*
 * Dialog button handler whose type, fixed at construction, picks the follow-up after a return
 * dialog. Type 0 opens the Alipay return settings; any other type opens the product-return list
 * and closes this screen. Both paths set the result to RESULT_OK.
 */
package com.mia.miababy.module.order.refund;

import android.app.Activity;
import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityLauncher;

final class ReturnDialogClickListener implements
        DialogInterface.OnClickListener {
    final ReturnApplyDetailActivity activity;
    final int type;

    ReturnDialogClickListener(final ReturnApplyDetailActivity activity, final int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With type 0 the activity stays open, so its caller receives RESULT_OK only when it later
        // finishes.
        if (this.type == 0) {
            ActivityLauncher.openReturnSettingAlipay(activity, false);
            activity.setResult(Activity.RESULT_OK);
            dialog.dismiss();
        } else {
            ActivityLauncher.openReturnList(activity, ReturnListActivity.AllReturnTab.product_return);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

}

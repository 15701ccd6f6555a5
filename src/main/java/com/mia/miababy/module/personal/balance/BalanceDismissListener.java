/*
 * Single button listener for the balance lock dialog; a click only dismisses the dialog.
 */
package com.mia.miababy.module.personal.balance;

import android.content.DialogInterface;

final class BalanceDismissListener implements DialogInterface.OnClickListener {
    final UserBalanceActivity activity;
    BalanceDismissListener(UserBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

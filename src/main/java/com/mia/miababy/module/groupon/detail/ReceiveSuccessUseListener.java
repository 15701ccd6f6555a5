package com.mia.miababy.module.groupon.detail;

import android.support.v7.app.AlertDialog;
import android.view.View;

/**
 * The "use" button of the received red bag dialog: closes the dialog and goes back to the
 * groupon page, where the red bag is used at checkout.
 */
final class ReceiveSuccessUseListener implements View.OnClickListener {
    final GrouponDetailHeaderView view;
    final AlertDialog dialog;

    ReceiveSuccessUseListener(GrouponDetailHeaderView view, AlertDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Negative-button handler for the "cannot withdraw" dialog built by MyMiaPlusProfitView. It only
 * dismisses the dialog instance it was constructed with and starts no navigation.
 */
package com.mia.miababy.module.homepage.view.mymia;

import android.content.DialogInterface;

import com.mia.miababy.uiwidget.MYAlertDialog;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final MyMiaPlusProfitView profitView;
    final MYAlertDialog dialog;

    CancelClickListener(MyMiaPlusProfitView profitView, MYAlertDialog dialog) {
        super();
        this.profitView = profitView;
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        this.dialog.dismiss();
    }
}

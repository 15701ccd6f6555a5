/*
 * Positive button of a confirmation dialog: it dismisses the dialog first, then has
 * ReturnProcessHeaderView cancel the return named by the header's returnId.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final ReturnProcessHeaderView headerView;

    ConfirmClickListener(ReturnProcessHeaderView returnProcessHeaderView) {
        this.headerView = returnProcessHeaderView;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ReturnProcessHeaderView.cancelReturn(this.headerView, this.headerView.returnId);
    }
}

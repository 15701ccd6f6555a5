/*
 * Closes the given RefundInfoDialog when the bound view is clicked, and does nothing when no
 * dialog was passed in.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    final ReturnProcessHeaderView view;
    final ReturnProcessHeaderView.RefundInfoDialog dialog;

    DismissClickListener(ReturnProcessHeaderView view, ReturnProcessHeaderView.RefundInfoDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }


    public final void onClick(View view) {
        if (dialog != null)
            dialog.dismiss();
    }
}

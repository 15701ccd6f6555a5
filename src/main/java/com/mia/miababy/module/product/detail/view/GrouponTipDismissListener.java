/*
 * Click listener for the groupon tip dialog's close button that dismisses the dialog it was built
 * with.
 */
package com.mia.miababy.module.product.detail.view;

import android.view.View;

final class GrouponTipDismissListener implements View.OnClickListener {
    final GrouponTipDialog dialog;

    GrouponTipDismissListener(GrouponTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

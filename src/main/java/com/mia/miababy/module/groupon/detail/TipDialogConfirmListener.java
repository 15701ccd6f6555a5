package com.mia.miababy.module.groupon.detail;

import android.content.DialogInterface;

/**
 * The only button of the header's tip dialog, which cannot be cancelled otherwise: closes it.
 */
final class TipDialogConfirmListener implements DialogInterface.OnClickListener {
    final GrouponDetailHeaderView view;

    TipDialogConfirmListener(GrouponDetailHeaderView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

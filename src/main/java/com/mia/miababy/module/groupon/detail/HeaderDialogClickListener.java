/*
 * Button handler for a dialog raised by the groupon header: it reports the countdown as over to
 * the header's listener and then dismisses the dialog.
 */
package com.mia.miababy.module.groupon.detail;

import android.content.DialogInterface;

final class HeaderDialogClickListener implements DialogInterface.OnClickListener {

    final GrouponDetailHeaderView headerView;

    HeaderDialogClickListener(GrouponDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        headerView.listener.onCountdownOver();
        dialog.dismiss();
    }
}

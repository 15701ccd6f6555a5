package com.mia.miababy.module.groupon;

import android.content.DialogInterface;

final class GrouponPasswordDismissListener implements DialogInterface.OnDismissListener {
    final GrouponSummaryActivty activity;

    GrouponPasswordDismissListener(GrouponSummaryActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        GrouponSummaryActivty.clearPasswordDialogShowing(activity);
    }
}

package com.mia.miababy.module.groupon;

import android.app.Dialog;

import com.mia.miababy.uiwidget.OnClickInputTokenListener;

/**
 * The password typed on a summary page joins that groupon.
 */
final class GrouponPayDialogListener extends OnClickInputTokenListener {
    final GrouponSummaryActivty activity;

    GrouponPayDialogListener(GrouponSummaryActivty activity) {
        this.activity = activity;
    }

    @Override
    public final void onInputToken(String password, Dialog dialog) {
        GrouponSummaryActivty.requestGroupon(activity, password);
    }
}

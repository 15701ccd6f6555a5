/*
 * Click handler for an AlertDialog button raised by the groupon header. It dismisses the dialog
 * first, then opens the groupon home screen using the header view's context.
 */
package com.mia.miababy.module.groupon.detail;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class DialogButtonClickListener implements View.OnClickListener {

    final GrouponDetailHeaderView headerView;
    final AlertDialog dialog;

    DialogButtonClickListener(GrouponDetailHeaderView headerView, AlertDialog dialog) {
        this.headerView = headerView;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        ActivityLauncher.openGrouponHome(this.headerView.getContext());
    }
}

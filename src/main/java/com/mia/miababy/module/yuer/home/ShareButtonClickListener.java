/*
 * Opens a ShareDialog from the title bar's share button, with a new ShareDialogListener to handle
 * the chosen target.
 */
package com.mia.miababy.module.yuer.home;

import android.view.View;

import com.mia.miababy.uiwidget.ShareDialog;

final class ShareButtonClickListener implements View.OnClickListener {
    final GrowthCycleStandardActivity activity;

    ShareButtonClickListener(GrowthCycleStandardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View button) {
        new ShareDialog(activity).setOnShareClickListener(new ShareDialogListener(this)).show();
    }
}

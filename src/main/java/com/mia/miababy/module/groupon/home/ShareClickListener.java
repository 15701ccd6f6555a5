/*
 * Opens a new share dialog on each click, with the support groupon activity registered as the
 * dialog's share click listener.
 */
package com.mia.miababy.module.groupon.home;

import android.view.View;

import com.mia.miababy.uiwidget.ShareDialog;

final class ShareClickListener implements View.OnClickListener {
    final SupportGrouponActivity activity;

    ShareClickListener(SupportGrouponActivity supportGrouponActivity) { this.activity = supportGrouponActivity; }

    @Override
    public void onClick(View v) {
        ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setOnShareClickListener(this.activity);
        shareDialog.show();
    }
}

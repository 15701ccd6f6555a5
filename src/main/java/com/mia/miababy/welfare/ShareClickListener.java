/*
 * Opens a new share dialog on each click, with the home activity registered as the handler for the
 * share option the user picks.
 */
package com.mia.miababy.welfare;

import android.view.View;

import com.mia.miababy.uiwidget.ShareDialog;

final class ShareClickListener implements View.OnClickListener {
    final WelfareHomeActivity activity;

    ShareClickListener(WelfareHomeActivity welfareHomeActivity) {
        this.activity = welfareHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        ShareDialog shareDialog = new ShareDialog(this.activity);
        shareDialog.setOnShareClickListener(this.activity);
        shareDialog.show();
    }
}

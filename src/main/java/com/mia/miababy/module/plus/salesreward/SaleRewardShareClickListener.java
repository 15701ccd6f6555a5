/*
 * Opens a new share dialog on each click and registers the activity as the dialog's share-click
 * listener.
 */
package com.mia.miababy.module.plus.salesreward;

import android.view.View;

import com.mia.miababy.uiwidget.ShareDialog;

final class SaleRewardShareClickListener implements View.OnClickListener {

    final PlusSaleRewardActivity activity;

    SaleRewardShareClickListener(PlusSaleRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        final ShareDialog shareDialog = new ShareDialog(activity);
        shareDialog.setOnShareClickListener(activity);
        shareDialog.show();
    }
}

/*
 * Opens a new share dialog on each click. The activity itself is registered as the dialog's
 * share-click listener, so it handles the chosen share target.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.view.View;

import com.mia.miababy.uiwidget.ShareDialog;

final class SuitDetailShareClickListener implements View.OnClickListener {
    final KidClothesSuitDetailActivity activity;

    SuitDetailShareClickListener(KidClothesSuitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ShareDialog dialog = new ShareDialog(this.activity);
        dialog.setOnShareClickListener(this.activity);
        dialog.show();
    }
}

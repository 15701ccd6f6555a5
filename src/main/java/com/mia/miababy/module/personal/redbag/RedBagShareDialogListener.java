/*
 * On click, opens a ShareDialog in the row's context with the RedBagView row itself as share
 * listener, so the row handles the chosen share target.
 */
package com.mia.miababy.module.personal.redbag;

import android.view.View;

import com.mia.miababy.uiwidget.ShareDialog;

final class RedBagShareDialogListener implements View.OnClickListener {
    final RedBagView view;

    RedBagShareDialogListener(RedBagView view) {
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ShareDialog shareDialog = new ShareDialog(this.view.context);
        shareDialog.setOnShareClickListener(this.view);
        shareDialog.show();
    }
}

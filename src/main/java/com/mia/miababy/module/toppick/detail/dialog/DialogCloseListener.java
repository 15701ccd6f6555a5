/*
 * A click listener that dismisses the AddressSelectDialog it was built with; AddressSelectDialog
 * attaches it to its close button.
 */
package com.mia.miababy.module.toppick.detail.dialog;

import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    final AddressSelectDialog dialog;

    DialogCloseListener(AddressSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

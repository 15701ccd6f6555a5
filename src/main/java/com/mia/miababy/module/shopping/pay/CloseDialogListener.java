/*
 * Dismisses the Huabei option dialog it holds when the close button set up in
 * AlipayHbDialog.onCreate is clicked.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class CloseDialogListener implements View.OnClickListener {

    final AlipayHbDialog dialog;

    CloseDialogListener(AlipayHbDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

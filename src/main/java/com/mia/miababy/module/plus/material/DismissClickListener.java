/*
 * Dialog button listener whose click does nothing but dismiss the dialog that fired it.
 */
package com.mia.miababy.module.plus.material;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final PlusMaterialPublishActivity activity;

    DismissClickListener(PlusMaterialPublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

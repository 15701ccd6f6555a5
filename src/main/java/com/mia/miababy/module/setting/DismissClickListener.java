/*
 * Click listener that dismisses the update-version dialog it was built with when the view it is
 * attached to is clicked.
 */
package com.mia.miababy.module.setting;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final UpdateVersionDialog dialog;

    DismissClickListener(UpdateVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}

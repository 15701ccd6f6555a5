/*
 * Handles the dialog's confirm button. For a forced update it leaves the app through exitApp;
 * otherwise it only dismisses the dialog and the app keeps running.
 */
package com.mia.miababy.module.setting;

import android.view.View;

import com.mia.miababy.model.MYVersion;

final class UpdateDialogConfirmListener implements View.OnClickListener{

    final UpdateVersionDialog dialog;
    final MYVersion version;

    UpdateDialogConfirmListener(final UpdateVersionDialog dialog, final MYVersion version){
        this.dialog = dialog;
        this.version = version;
    }

    @Override
    public void onClick(View v) {

        if(this.version.isForceUpdate()) {
            this.dialog.exitApp();
        } else {
            this.dialog.dismiss();
        }
    }

}

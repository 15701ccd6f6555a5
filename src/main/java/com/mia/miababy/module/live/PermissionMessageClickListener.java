/*
 * Button handler for the permission message dialog: it dismisses the dialog and then finishes the
 * live activity held by the runnable that built it.
 */
package com.mia.miababy.module.live;

import android.content.DialogInterface;

final class PermissionMessageClickListener implements DialogInterface.OnClickListener {

    final PermissionMessageRunnable owner;

    PermissionMessageClickListener(PermissionMessageRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.owner.activity.finish();
    }

}

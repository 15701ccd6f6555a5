/*
 * Builds and shows a single-button dialog whose message is the string resource given at
 * construction. The button label comes from a fixed resource, and pressing the button dismisses
 * the dialog and finishes the live activity through PermissionMessageClickListener.
 */
package com.mia.miababy.module.live;

import com.mia.miababy.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class PermissionMessageRunnable implements Runnable {

    final LiveActivity activity;
    final int messageResId;

    PermissionMessageRunnable(LiveActivity activity, int messageResId) {
        this.activity = activity;
        this.messageResId = messageResId;
    }

    @Override
    public void run() {
        MYAlertDialog deleteDialog = new MYAlertDialog(this.activity, this.activity.getString(this.messageResId));
        deleteDialog.setSingleButton(this.activity.getString(R.string.live_camera_permission_ok), new PermissionMessageClickListener(this));
        deleteDialog.show();
    }

}

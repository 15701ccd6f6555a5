/*
 * Consumes the back key, both press and release, so the permission dialog cannot be closed with
 * it; every other key gets default handling.
 */
package com.mia.miababy.module.welcome;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class PermissionDialogKeyListener implements DialogInterface.OnKeyListener  {

    private final PermissionStatementDialog dialog;

    PermissionDialogKeyListener(PermissionStatementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return KeyEvent.KEYCODE_BACK == keyCode;
    }
}

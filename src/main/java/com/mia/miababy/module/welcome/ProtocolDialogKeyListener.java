/*
 * Consumes the back key, both press and release, so the protocol dialog cannot be closed with it;
 * other keys get default handling.
 */
package com.mia.miababy.module.welcome;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProtocolDialogKeyListener implements DialogInterface.OnKeyListener  {

    private final ProtocolPrivacyDialog dialog;

    ProtocolDialogKeyListener(ProtocolPrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return KeyEvent.KEYCODE_BACK == keyCode;
    }
}

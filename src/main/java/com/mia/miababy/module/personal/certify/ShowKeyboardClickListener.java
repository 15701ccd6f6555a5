/*
 * Handles the dialog button by closing the dialog, focusing CertifyActivity's real-name field with
 * the cursor after any existing text, and toggling the soft keyboard so the user can type the
 * name.
 */
package com.mia.miababy.module.personal.certify;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardClickListener implements DialogInterface.OnClickListener {
    final MemberToastCallback toastCallback;

    ShowKeyboardClickListener(MemberToastCallback toastCallback) {
        this.toastCallback = toastCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Editable text =toastCallback.activity.realNameEdit.getEditText().getText();
        toastCallback.activity.realNameEdit.getEditText().requestFocus();
        // Puts the cursor after any text already entered, so typing continues from the end.
        toastCallback.activity.realNameEdit.getEditText().setSelection(text.toString().length());
        InputMethodManager inputMethod = (InputMethodManager)
                toastCallback.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the keyboard; if it is already showing, this hides it.
        inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

}

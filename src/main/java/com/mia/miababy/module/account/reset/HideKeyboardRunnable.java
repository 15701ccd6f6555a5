/*
 * Shows the soft keyboard for the view that currently has focus in ResetPasswordActivity, using
 * the application context; the activity posts it 200 ms after each resume.
 */
package com.mia.miababy.module.account.reset;

import com.mia.miababy.utils.KeyboardUtils;

final class HideKeyboardRunnable implements Runnable {
    final ResetPasswordActivity activity;
    
    HideKeyboardRunnable(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        KeyboardUtils.showKeyboard(activity.getApplicationContext(), activity.getCurrentFocus());
    }
}

/*
 * Gives focus to the activity's emailResetText and hides the soft keyboard for it; the null check
 * skips both while that field is unset.
 */
package com.mia.miababy.module.account.reset;

import com.mia.miababy.utils.KeyboardUtils;

final class ShowMobileKeyboardRunnable implements Runnable {
    final ResetPasswordMobileEmail activity;

    ShowMobileKeyboardRunnable(ResetPasswordMobileEmail activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.emailResetText != null) {
            this.activity.emailResetText.requestFocus();
            KeyboardUtils.hideKeyboard(this.activity, this.activity.emailResetText);
        }
    }
}

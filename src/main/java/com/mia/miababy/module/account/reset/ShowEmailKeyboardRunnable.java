/*
 * Gives focus to the activity's verifyCodeEdit and opens the soft keyboard on it; the null check
 * skips both while that field is unset.
 */
package com.mia.miababy.module.account.reset;

import com.mia.miababy.utils.KeyboardUtils;

final class ShowEmailKeyboardRunnable implements Runnable {
    final ResetPasswordMobileEmail activity;

    ShowEmailKeyboardRunnable(ResetPasswordMobileEmail activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.verifyCodeEdit != null) {
            this.activity.verifyCodeEdit.requestFocus();
            KeyboardUtils.showKeyboard(this.activity, this.activity.verifyCodeEdit);
        }
    }
}

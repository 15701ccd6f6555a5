/*
 * Closes the reset-password screen when the title bar's left area is tapped, as wired by
 * ResetPasswordActivity.initTitleBar.
 */
package com.mia.miababy.module.account.reset;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    final ResetPasswordActivity activity;
    
    BackClickListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}

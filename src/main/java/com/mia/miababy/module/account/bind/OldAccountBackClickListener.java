package com.mia.miababy.module.account.bind;

import android.view.View;

import com.mia.miababy.module.account.register.RegisterDialogs;

/**
 * The title bar's back button asks to confirm leaving the bind flow, like the Back key.
 */
final class OldAccountBackClickListener implements View.OnClickListener {
    final BindOldAccountActivity activity;

    OldAccountBackClickListener(BindOldAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegisterDialogs.showCancelBindDialog(this.activity);
    }
}

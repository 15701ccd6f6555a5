package com.mia.miababy.module.account.bind;

import android.app.Activity;
import android.view.View;

import com.mia.miababy.module.account.register.RegisterDialogs;

/**
 * The title bar's back button asks to confirm leaving the bind flow, like the Back key.
 */
final class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RegisterDialogs.showCancelBindDialog(this.activity);
    }
}

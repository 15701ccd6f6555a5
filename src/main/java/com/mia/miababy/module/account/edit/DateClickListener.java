package com.mia.miababy.module.account.edit;

import android.view.View;

/**
 * Opens the birthday picker of ModifyUserInfoActivity.
 */
final class DateClickListener implements View.OnClickListener {
    final ModifyUserInfoActivity activity;

    DateClickListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showBirthdayPicker();
    }
}

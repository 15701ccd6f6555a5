package com.mia.miababy.module.account.edit;

import android.view.View;

import com.mia.miababy.R;

/**
 * Offers ModifyUserInfoActivity's status options (its status field and the field's edit button).
 */
final class StatusClickListener implements View.OnClickListener {
    final ModifyUserInfoActivity activity;

    StatusClickListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showOptionDialog(R.string.user_status_title, activity.statusOptions);
    }
}

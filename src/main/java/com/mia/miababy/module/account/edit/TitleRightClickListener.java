package com.mia.miababy.module.account.edit;

import android.view.View;

/**
 * The header's save button of ModifyUserInfoActivity.
 */
final class TitleRightClickListener implements View.OnClickListener {
    final ModifyUserInfoActivity activity;

    TitleRightClickListener(ModifyUserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.saveUserInfo();
    }
}

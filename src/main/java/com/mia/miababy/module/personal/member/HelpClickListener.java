package com.mia.miababy.module.personal.member;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens the activity's static help URL.
 */
final class HelpClickListener implements View.OnClickListener {
    final MemberMibeanGoodsActivity activity;

    HelpClickListener(MemberMibeanGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openUrl(this.activity, MemberMibeanGoodsActivity.helpUrl);
    }
}

/*
 * Title-bar button handler that opens the activity's college URL through ActivityLauncher.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class CollegeUrlClickListener implements View.OnClickListener {

    final WithdrawCashListActivity activity;

    CollegeUrlClickListener(final WithdrawCashListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // collegeUrl stays null until cash info arrives, so taps before then do nothing.
        if (!TextUtils.isEmpty(this.activity.collegeUrl)) {
            ActivityLauncher.openUrl(this.activity, this.activity.collegeUrl);
        }
    }

}

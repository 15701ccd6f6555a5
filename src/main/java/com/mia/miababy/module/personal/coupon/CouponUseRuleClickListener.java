/*
 * Opens the URL held in the activity's title field, which CouponShareRuleCallback fills from the
 * rule response.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class CouponUseRuleClickListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponUseRuleClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ActivityLauncher.openUrl(this.activity, this.activity.title);
    }

}

package com.mia.miababy.module.personal.coupon;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

/**
 * Opens whatever link the rule callback stored; if that callback never succeeded, the value passed
 * is whatever the field already held.
 */
final class ShareRuleClickListener implements View.OnClickListener {
    final CouponShareRecordsActivity activity;

    ShareRuleClickListener(CouponShareRecordsActivity couponShareRecordsActivity) {
        this.activity = couponShareRecordsActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityLauncher.openUrl(this.activity, this.activity.recordsTitle);
    }
}

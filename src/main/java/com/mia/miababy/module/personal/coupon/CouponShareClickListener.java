/*
 * Opens the activity's pageListener menu below the header's right button. It then points the menu
 * at the activity's title field, which CouponShareRuleCallback fills with the rule URL.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

final class CouponShareClickListener implements View.OnClickListener {
    final CouponActivity activity;

    CouponShareClickListener(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.pageListener.showBelow(this.activity.header.getRightButton());
        this.activity.pageListener.setUrl(this.activity.title);
    }

}

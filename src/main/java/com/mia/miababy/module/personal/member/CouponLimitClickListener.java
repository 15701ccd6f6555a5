/*
 * Click handler that builds a coupon-usage label and opens the filtered product list with that
 * label and the coupon's batch code.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

import java.util.Locale;

final class CouponLimitClickListener implements View.OnClickListener {
    final MemberMiBeanCouponProgressItem item;

    CouponLimitClickListener(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        String limit;
        if (this.item.coupon.limit_amount > 0) {
            // With amount 10 and limit_amount 99 the label reads "10元满99可用"; a zero or negative
            // limit takes the fixed text below.
            limit = String.format(Locale.getDefault(), "%d元满%d可用", new Object[]{Integer.valueOf(this.item.coupon.amount), Integer.valueOf(this.item.coupon.limit_amount)});
        } else {
            limit = "满0可用";
        }
        ActivityLauncher.openActivityProductListFiltered(this.item.getContext(), null, limit, this.item.coupon.batch_code, true);
    }
}

/*
 * On tap, opens the product list filtered by the coupon's batch_code, with a title that states the
 * coupon's spending threshold.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

import java.util.Locale;

final class ProgressLimitClickListener implements View.OnClickListener {
    final WelfareMiBeanCouponProgressItem item;
    ProgressLimitClickListener(WelfareMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        String title;
        if (item.coupon.limit_amount > 0) {
            // With amount 10 and limit_amount 99 the title reads 10元满99可用. A limit of zero or
            // below uses the fixed title instead.
            title = String.format(Locale.getDefault(),"%d元满%d可用", item.coupon.amount, item.coupon.limit_amount);
        }else {
            title = "满0可用";
        }
        ActivityLauncher.openActivityProductListFiltered(item.getContext(), null, title, item.coupon.batch_code, true);
    }

}

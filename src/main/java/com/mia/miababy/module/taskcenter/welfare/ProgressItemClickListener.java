/*
 * Handles taps on a WelfareMiBeanCouponProgressItem. Status 0 opens the exchange dialog; any other
 * status opens the product list filtered by the coupon's batch_code and titled with its title.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class ProgressItemClickListener implements View.OnClickListener {
    final WelfareMiBeanCouponProgressItem item;

    ProgressItemClickListener(WelfareMiBeanCouponProgressItem item) {
        this.item = item;
    }
    @Override
    public final void onClick(View v) {
        if (this.item.coupon.status == 0) {
            WelfareMiBeanCouponProgressItem.showExchangeDialog(this.item);
        } else {
            ActivityLauncher.openActivityProductListFiltered(this.item.getContext(), null, this.item.coupon.title, this.item.coupon.batch_code, true);
        }
    }


}

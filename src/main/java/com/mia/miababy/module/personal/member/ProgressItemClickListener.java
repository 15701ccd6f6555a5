/*
 * Click handler for a coupon progress item: status 0 opens the exchange confirmation dialog, and
 * any other status opens the product list filtered by the coupon's batch code, passing its title.
 */
package com.mia.miababy.module.personal.member;

import android.view.View;

import com.mia.miababy.utils.ActivityLauncher;

final class ProgressItemClickListener implements View.OnClickListener {
    final MemberMiBeanCouponProgressItem item;

    ProgressItemClickListener(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        if (this.item.coupon.status == 0) {
            MemberMiBeanCouponProgressItem.showExchangeConfirmDialog(this.item);
        } else {
            ActivityLauncher.openActivityProductListFiltered(this.item.getContext(), null, this.item.coupon.title, this.item.coupon.batch_code, true);
        }
    }
}

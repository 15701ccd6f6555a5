/*
 * Holds one coupon row view for the RecyclerView in WelfareMiBeanCouponFragment, keeping a
 * reference to the CouponAdapter that created it.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CouponItemViewHolder extends RecyclerView.ViewHolder {

    final WelfareMiBeanCouponFragment.CouponAdapter adapter;

    CouponItemViewHolder(WelfareMiBeanCouponFragment.CouponAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

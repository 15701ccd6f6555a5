/*
 * Holds a second kind of row view for the RecyclerView in WelfareMiBeanCouponFragment, keeping a
 * reference to the CouponAdapter that created it.
 */
package com.mia.miababy.module.taskcenter.welfare;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CouponMoreViewHolder extends RecyclerView.ViewHolder {

    final WelfareMiBeanCouponFragment.CouponAdapter adapter;

    CouponMoreViewHolder(WelfareMiBeanCouponFragment.CouponAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

/*
 * ViewHolder for the coupon rows of MiBeanCouponFragment.MibeanCouponAdapter; it holds the
 * creating adapter and the view, and no other state.
 */
package com.mia.miababy.module.personal.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MiBeanCouponViewHolder extends RecyclerView.ViewHolder {
    final MiBeanCouponFragment.MibeanCouponAdapter adapter;

    MiBeanCouponViewHolder(MiBeanCouponFragment.MibeanCouponAdapter mibeanCouponAdapter, View view) {
        super(view);
        this.adapter = mibeanCouponAdapter;
    }
}

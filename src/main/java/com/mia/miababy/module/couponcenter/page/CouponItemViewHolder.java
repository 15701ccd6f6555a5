/*
 * Holder wrapping one CouponFragmentPageItem row for CouponPageFragment's adapter;
 * onBindViewHolder reads the card back through itemView.
 */
package com.mia.miababy.module.couponcenter.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CouponItemViewHolder extends RecyclerView.ViewHolder {

    final CouponPageFragment.CouponAdapter adapter;

    CouponItemViewHolder(CouponPageFragment.CouponAdapter couponAdapter, View view) {
        super(view);
        this.adapter = couponAdapter;
    }
}

package com.mia.miababy.module.shopping.checkout;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder for one coupon row. It keeps its adapter so the row can reach the fragment.
 */
final class CouponMixViewHolder extends RecyclerView.ViewHolder {
    final CouponMixFragment.CouponMixAdapter adapter;

    CouponMixViewHolder(CouponMixFragment.CouponMixAdapter couponMixAdapter, View view) {
        super(view);
        this.adapter = couponMixAdapter;
    }
}

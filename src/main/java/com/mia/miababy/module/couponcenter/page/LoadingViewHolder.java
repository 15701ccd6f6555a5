/*
 * Holder for CouponPageFragment's placeholder row; it wraps the shared PageLoadingView and keeps a
 * reference to the owning adapter.
 */
package com.mia.miababy.module.couponcenter.page;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class LoadingViewHolder extends RecyclerView.ViewHolder {

    final CouponPageFragment.CouponAdapter adapter;

    LoadingViewHolder(CouponPageFragment.CouponAdapter couponAdapter, View view) {
        super(view);
        this.adapter = couponAdapter;
    }
}

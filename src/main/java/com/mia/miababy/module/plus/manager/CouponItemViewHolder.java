/*
 * Holds one coupon row's view for the fragment's adapter and keeps a reference to that adapter
 * alongside the item view.
 */
package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CouponItemViewHolder extends RecyclerView.ViewHolder {

    final PlusCouponFragment.CouponAdapter adapter;

    CouponItemViewHolder(PlusCouponFragment.CouponAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

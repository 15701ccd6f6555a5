/*
 * Plain RecyclerView holder for GouponPagerItem's adapter; it wraps the given view and keeps a
 * reference to the owning adapter.
 */
package com.mia.miababy.module.couponcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PagerItemViewHolder extends RecyclerView.ViewHolder {

    final GouponPagerItem.GouponItemAdapter adapter;

    PagerItemViewHolder(GouponPagerItem.GouponItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}

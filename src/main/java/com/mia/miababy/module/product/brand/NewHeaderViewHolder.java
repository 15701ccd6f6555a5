/*
 * Holds one coupon item view for BrandDetailNewHeaderView's CouponAdapter and keeps a reference to
 * that adapter, with no binding logic of its own.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class NewHeaderViewHolder extends RecyclerView.ViewHolder {
    final BrandDetailNewHeaderView.CouponAdapter adapter;

    NewHeaderViewHolder(BrandDetailNewHeaderView.CouponAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

/*
 * Holds the view of the coupon list's prompt row for the fragment's adapter and keeps a reference
 * to that adapter.
 */
package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CouponPromptViewHolder extends RecyclerView.ViewHolder {

    final PlusCouponFragment.CouponAdapter adapter;

    CouponPromptViewHolder(PlusCouponFragment.CouponAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

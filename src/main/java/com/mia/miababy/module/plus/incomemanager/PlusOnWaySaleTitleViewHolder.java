package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds the title view for PlusOnWaySaleActivity's SaleAdapter and keeps the adapter passed at
 * construction; it adds no other state.
 */
final class PlusOnWaySaleTitleViewHolder extends RecyclerView.ViewHolder {
    final PlusOnWaySaleActivity.SaleAdapter adapter;

    PlusOnWaySaleTitleViewHolder(final PlusOnWaySaleActivity.SaleAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

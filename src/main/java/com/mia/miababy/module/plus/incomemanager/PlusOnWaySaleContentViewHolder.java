/*
 * Holds one content row view for PlusOnWaySaleActivity's SaleAdapter and keeps the adapter passed
 * at construction; it adds no other state.
 */
package com.mia.miababy.module.plus.incomemanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PlusOnWaySaleContentViewHolder extends RecyclerView.ViewHolder {
    final PlusOnWaySaleActivity.SaleAdapter adapter;

    PlusOnWaySaleContentViewHolder(final PlusOnWaySaleActivity.SaleAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

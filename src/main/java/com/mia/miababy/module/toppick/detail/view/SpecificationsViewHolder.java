/*
 * Holds an item view of the specifications picture list with the adapter that created it; no other
 * state.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SpecificationsViewHolder extends RecyclerView.ViewHolder {

    final ProductSpecificationsItemView.SpecificationsPicAdapter adapter;

    SpecificationsViewHolder(ProductSpecificationsItemView.SpecificationsPicAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}

/*
 * Wraps a product row's view for a RecyclerView and keeps the OnInfoPickedListener given at
 * construction.
 */
package com.mia.miababy.module.order.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class OrderProductViewHolder extends RecyclerView.ViewHolder{

    final OrderInfosHolder.OnInfoPickedListener listener;

    OrderProductViewHolder(OrderInfosHolder.OnInfoPickedListener listener, View itemView) {
        super(itemView);
        this.listener = listener;
    }
}

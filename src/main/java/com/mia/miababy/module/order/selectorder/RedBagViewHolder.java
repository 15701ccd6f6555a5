/*
 * Wraps one item view of RedBagAdapter and keeps a reference to that adapter for the row's code.
 */
package com.mia.miababy.module.order.selectorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class RedBagViewHolder extends RecyclerView.ViewHolder {

    final OrderShareRedBagActivity.RedBagAdapter adapter;

    RedBagViewHolder(OrderShareRedBagActivity.RedBagAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

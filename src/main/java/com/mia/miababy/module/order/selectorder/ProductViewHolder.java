/*
 * Wraps one item view of ShareOrderAdapter and keeps the creating adapter, so code that uses the
 * holder can reach it.
 */
package com.mia.miababy.module.order.selectorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductViewHolder extends RecyclerView.ViewHolder {

    final SelectForShareOrderActivity.ShareOrderAdapter adapter;

    ProductViewHolder(SelectForShareOrderActivity.ShareOrderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}

/*
 * Holds one item view of ShareOrderAdapter and keeps a reference to the adapter that created it.
 */
package com.mia.miababy.module.order.selectorder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductInfoViewHolder extends RecyclerView.ViewHolder {

    final SelectForShareOrderActivity.ShareOrderAdapter adapter;

    ProductInfoViewHolder(SelectForShareOrderActivity.ShareOrderAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

}

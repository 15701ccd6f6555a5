/*
 * ViewHolder for a fourth ProductAdapter row type; it only keeps the item view and a reference to
 * its adapter.
 */
package com.mia.miababy.module.groupon.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductThirdViewHolder extends RecyclerView.ViewHolder {
    final FreeProductListActivity.ProductAdapter adapter;

    ProductThirdViewHolder(FreeProductListActivity.ProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}

/*
 * ViewHolder for another ProductAdapter row type; it holds nothing beyond the item view and the
 * adapter that owns it.
 */
package com.mia.miababy.module.groupon.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductFourthViewHolder extends RecyclerView.ViewHolder {
    final FreeProductListActivity.ProductAdapter adapter;

    ProductFourthViewHolder(FreeProductListActivity.ProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}

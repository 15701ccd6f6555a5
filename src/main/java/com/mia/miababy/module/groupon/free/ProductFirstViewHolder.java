/*
 * ViewHolder for one ProductAdapter row type: it only wraps the given item view and keeps a
 * reference to its adapter.
 */
package com.mia.miababy.module.groupon.free;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductFirstViewHolder extends RecyclerView.ViewHolder {
    final FreeProductListActivity.ProductAdapter adapter;

    ProductFirstViewHolder(FreeProductListActivity.ProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}

/*
 * RecyclerView holder for a single product item row. It keeps only its view and a reference to the
 * owning product list adapter.
 */
package com.mia.miababy.module.groupon.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductItemHolder extends RecyclerView.ViewHolder {
    final GrouponDetailProductListFragment.ProductAdapter adapter;

    ProductItemHolder(GrouponDetailProductListFragment.ProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}

/*
 * RecyclerView holder for a product grid cell. It keeps only its view and a reference to the
 * product list adapter that created it.
 */
package com.mia.miababy.module.groupon.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductGridHolder extends RecyclerView.ViewHolder {
    final GrouponDetailProductListFragment.ProductAdapter adapter;

    ProductGridHolder(GrouponDetailProductListFragment.ProductAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}

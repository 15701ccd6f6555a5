/*
 * RecyclerView holder for a product row of ProductAdapter, keeping a reference to the adapter that
 * created it.
 */
package com.mia.miababy.module.groupon.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ProductHolder extends RecyclerView.ViewHolder {
    final GrouponSupportChooseProductFragment.ProductAdapter adapter;
    ProductHolder(GrouponSupportChooseProductFragment.ProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

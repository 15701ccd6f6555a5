/*
 * Holds an item view of the brand product list together with the adapter that created it; it keeps
 * no other state.
 */
package com.mia.miababy.module.toppick.detail.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class BrandExtendViewHolder extends RecyclerView.ViewHolder {

    final ProductBrandExtendItemView.BrandProductAdapter adapter;

    BrandExtendViewHolder(ProductBrandExtendItemView.BrandProductAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;
    }
}

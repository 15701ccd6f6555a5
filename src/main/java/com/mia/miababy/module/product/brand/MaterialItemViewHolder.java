/*
 * Holds one material item view for BrandMaterialFragment's MaterialAdapter and keeps a reference
 * to that adapter, with no binding logic of its own.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MaterialItemViewHolder extends RecyclerView.ViewHolder {
    final BrandMaterialFragment.MaterialAdapter adapter;

    MaterialItemViewHolder(BrandMaterialFragment.MaterialAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

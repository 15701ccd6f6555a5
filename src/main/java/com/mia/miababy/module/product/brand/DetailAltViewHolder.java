/*
 * Plain RecyclerView holder for a BrandDetailFragment row that also keeps a reference to the
 * adapter that created it.
 */
package com.mia.miababy.module.product.brand;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DetailAltViewHolder extends RecyclerView.ViewHolder {
    final BrandDetailFragment.BrandDetailAdapter adapter;

    DetailAltViewHolder(BrandDetailFragment.BrandDetailAdapter adapter, View rootView) {
        super(rootView);

        this.adapter = adapter;
    }
}

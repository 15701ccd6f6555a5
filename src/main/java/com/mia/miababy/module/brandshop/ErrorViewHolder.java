/*
 * Wraps an item view for BrandShopDetailActivity.ItemAdapter and stores that adapter; it adds no
 * binding logic of its own.
 */
package com.mia.miababy.module.brandshop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ErrorViewHolder extends RecyclerView.ViewHolder {
    final BrandShopDetailActivity.ItemAdapter adapter;

    ErrorViewHolder(BrandShopDetailActivity.ItemAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}

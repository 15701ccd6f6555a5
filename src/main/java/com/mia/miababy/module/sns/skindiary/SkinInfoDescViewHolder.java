/*
 * Plain row holder for the skin-info product list; it binds the row view and keeps a reference to
 * the owning ProductAdapter.
 */
package com.mia.miababy.module.sns.skindiary;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SkinInfoDescViewHolder extends RecyclerView.ViewHolder {
    final SkinDiarySkinInfoDescView.ProductAdapter listener;

    SkinInfoDescViewHolder(SkinDiarySkinInfoDescView.ProductAdapter adapter, View view) {
        super(view);
        this.listener = adapter;
    }
}

/*
 * View holder for the product grid. It keeps a reference to the adapter that created it along with
 * the item view.
 */
package com.mia.miababy.module.superfactory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SuperFactoryGridViewHolder extends RecyclerView.ViewHolder {

    final SuperFactoryGridView.ProductAdapter adapter;

    SuperFactoryGridViewHolder(SuperFactoryGridView.ProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

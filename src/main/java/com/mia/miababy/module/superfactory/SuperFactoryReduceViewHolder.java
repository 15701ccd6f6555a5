/*
 * View holder for the reduce product list. It keeps a reference to the adapter that created it
 * along with the item view.
 */
package com.mia.miababy.module.superfactory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SuperFactoryReduceViewHolder extends RecyclerView.ViewHolder {

    final SuperFactoryReduceView.ReduceProductAdapter adapter;

    SuperFactoryReduceViewHolder(SuperFactoryReduceView.ReduceProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}

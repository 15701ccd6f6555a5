/*
 * Holder for one cell of the grid view's image adapter, storing the adapter that created it.
 */
package com.mia.miababy.module.plus.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class GridHolder extends RecyclerView.ViewHolder {
    final NewPlusShopGridView.ImageAdapter listener;

    GridHolder(NewPlusShopGridView.ImageAdapter gridItemListener, View view) {
        super(view);
        listener = gridItemListener;
    }
}

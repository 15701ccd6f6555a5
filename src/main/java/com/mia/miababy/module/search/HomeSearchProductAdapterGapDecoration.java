/*
 * Item decoration that insets every item by the same padding on all four sides, in the pixel value
 * given to the constructor, whatever its position or view type.
 */
package com.mia.miababy.module.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomeSearchProductAdapterGapDecoration extends RecyclerView.ItemDecoration {
    final HomeSearchProductAdapter adapter;
    final int padding;

    HomeSearchProductAdapterGapDecoration(HomeSearchProductAdapter adapter, int padding) {
        this.adapter = adapter;
        this.padding = padding;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(padding, padding, padding, padding);

    }
}

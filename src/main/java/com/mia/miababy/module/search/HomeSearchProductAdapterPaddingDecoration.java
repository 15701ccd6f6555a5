/*
 * Item decoration that pads every item equally on all four sides with the constructor's pixel
 * value, independent of position, view type or adapter contents.
 */
package com.mia.miababy.module.search;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HomeSearchProductAdapterPaddingDecoration extends RecyclerView.ItemDecoration {
    final HomeSearchProductAdapter adapter;
    final int padding;

    HomeSearchProductAdapterPaddingDecoration(HomeSearchProductAdapter adapter, int padding) {
        this.adapter = adapter;
        this.padding = padding;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(padding, padding, padding, padding);
    }
}

/*
 * Gives every column switch list item the same inset on left and right and none vertically, so
 * adjacent items sit twice the offset apart, for example 20 px for an offset of 10.
 */
package com.mia.miababy.module.toplist.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TopListColumnSwitchItemDecoration extends RecyclerView.ItemDecoration {
    final TopListColumnSwitchItemView itemView;
    final int offset;

    TopListColumnSwitchItemDecoration(TopListColumnSwitchItemView itemView, int offset) {
        super();
        this.itemView = itemView;
        this.offset = offset;
    }

    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.offset, 0, this.offset, 0);
    }
}

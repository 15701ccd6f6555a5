/*
 * Insets each rank list item by 6.5 dp on left and right and not at all vertically, so
 * neighbouring items are 13 dp apart and the outer edges get 6.5 dp.
 */
package com.mia.miababy.module.toplist.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class TopListRankItemDecoration extends RecyclerView.ItemDecoration {
    int offset;
    final TopListRankListView listView;

    TopListRankItemDecoration(TopListRankListView listView) {
        super();
        this.offset = UiUtils.dpToPx(6.5f);
        this.listView = listView;
    }

    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int offset = this.offset;
        outRect.set(offset, 0, offset, 0);
    }
}

/*
 * Gives every item in the center list the same 18 dp inset on the left and right and no vertical
 * gap.
 */
package com.mia.miababy.module.toplist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class TopListCenterItemDecoration extends RecyclerView.ItemDecoration {
    final TopListCenterActivity activity;
    /**
     * Converted from dp to pixels once, when the decoration is created.
     */
    int spacing = UiUtils.dpToPx(18);

    TopListCenterItemDecoration(TopListCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Equal values on both sides keep each item centred horizontally.
        outRect.set(spacing, 0, spacing, 0);
    }
}

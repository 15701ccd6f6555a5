/*
 * Spaces items by the parity of their layout position: even positions get a 2.5dp right gap, odd
 * positions a 2.5dp left gap, and every item gets a 5dp bottom gap.
 */
package com.mia.miababy.module.toplist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class TopListGridItemDecoration extends RecyclerView.ItemDecoration {

    final TopListIndexFragment fragment;

    TopListGridItemDecoration(TopListIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);

        int LeftAndRight = UiUtils.dpToPx(2.5f);
        int Bottom = UiUtils.dpToPx(5f);

        // An even item next to an odd one leaves 2.5 + 2.5 = 5dp between them, which matches the
        // 5dp bottom gap.
        if(position % 2 == 0){
            outRect.set(0, 0, LeftAndRight, Bottom);
        }else{
            outRect.set(LeftAndRight, 0, 0, Bottom);
        }
    }
}

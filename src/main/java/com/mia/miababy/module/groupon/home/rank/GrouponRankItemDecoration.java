/*
 * Insets each rank list row by 15 dp on the left and right. The last data row also gets a 30 dp
 * bottom inset, so it does not sit flush against the end of the list.
 */
package com.mia.miababy.module.groupon.home.rank;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class GrouponRankItemDecoration extends RecyclerView.ItemDecoration {
    final GrouponRankListFragment fragment;
    int margin = UiUtils.dpToPx(15.0F);

    GrouponRankItemDecoration(GrouponRankListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int position = parent.getLayoutManager().getPosition(view);
        // The last row is the layout position equal to the data size minus one; with 10 products,
        // position 9 gets the bottom gap.
        if (position == fragment.adapter.getData().size() - 1) {
            outRect.set(margin, 0, margin, margin * 2);
        } else {
            outRect.set(margin, 0, margin, 0);
        }
    }
}

/*
 * Sets the spacing of each row in the TopListActivity list from the adapter's view type at that
 * row's layout position.
 */
package com.mia.miababy.module.toplist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class TopListItemDecoration extends RecyclerView.ItemDecoration {
    final TopListActivity activity;

    TopListItemDecoration(TopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int vertical, horizontal, large, little;
        int position = parent.getChildLayoutPosition(view);
        horizontal = UiUtils.dpToPx(15);
        little = UiUtils.dpToPx(2.5f);
        large = UiUtils.dpToPx(5);
        vertical = UiUtils.dpToPx(10);
        int extraVertical = UiUtils.dpToPx(10);
        int type = activity.adapter.getItemViewType(position);
        // Type 1, the header row, gets only a 10 dp bottom gap; type 3 rank rows and types 5 and 6
        // get 15 dp sides and a 10 dp bottom; any other type, such as 4, gets no offsets.
        switch (type) {
            case 1:
                outRect.set(0, 0, 0, vertical);
                break;
            case 2:
                // Type 2 rows sit two per line. An odd position gets 15 dp on the left and 2.5 dp
                // on the right, and an even position gets the mirror image, so the pair is 5 dp
                // apart. With the header at position 0, the first grid item is at position 1, in
                // the left column.
                if (position % 2 == 1) {
                    outRect.set(horizontal, 0, little, large);
                } else {
                    outRect.set(little, 0, horizontal, large);
                }
                break;
            case 3:
                outRect.set(horizontal, 0, horizontal, vertical);
                break;
            case 5:
            case 6:
                outRect.set(horizontal, 0, horizontal, extraVertical);
                break;
            default:
                break;
        }
    }
}

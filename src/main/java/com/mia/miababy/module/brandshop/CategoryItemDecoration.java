/*
 * Sets the spacing of the category product grid. Cells of view type 1 get a 12dp top gap and side
 * insets chosen by their column, and every other row gets no offset at all. It works with
 * CategorySpanSizeLookup, which gives type-1 cells one span of three.
 */
package com.mia.miababy.module.brandshop;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class CategoryItemDecoration extends RecyclerView.ItemDecoration {
    final BrandShopDetailActivity activity;

    CategoryItemDecoration(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        if (this.activity.categoryAdapter.getItemViewType(childLayoutPosition) == 1) {
            int top = UiUtils.dpToPx(12.0f);
            int right = 0;
            int left = 0;
            // The column is the adapter position modulo 3, so it matches the grid column only
            // while product cells start at a multiple of three. Each column gets 14dp of side
            // inset in total (12+2, 7+7, 2+12), so cells stay equal width. For example, position 4
            // gives column 1 with 7dp on each side.
            switch (childLayoutPosition % 3) {
                case 0:
                    left = UiUtils.dpToPx(12.0f);
                    right = UiUtils.dpToPx(2.0f);
                    break;
                case 1:
                    left = UiUtils.dpToPx(7.0f);
                    right = UiUtils.dpToPx(7.0f);
                    break;
                case 2:
                    left = UiUtils.dpToPx(2.0f);
                    right = UiUtils.dpToPx(12.0f);
                    break;
            }
            rect.set(left, top, right, 0);
            return;
        }
        rect.set(0, 0, 0, 0);
    }
}

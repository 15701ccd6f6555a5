/*
 * Spaces the fragment's product grid the same way CategoryItemDecoration spaces the activity's
 * grid, but it reads view types from the fragment's itemAdapter. Type-1 cells get a 12dp top gap
 * and column-based side insets, and every other row gets zero offsets. It pairs with
 * FragmentSpanSizeLookup, which puts three type-1 cells in each row.
 */
package com.mia.miababy.module.brandshop;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class FragmentItemDecoration extends RecyclerView.ItemDecoration {
    final BrandShopDetailFragment fragment;

    FragmentItemDecoration(BrandShopDetailFragment brandShopDetailFragment) {
        this.fragment = brandShopDetailFragment;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        if (this.fragment.itemAdapter.getItemViewType(childLayoutPosition) == 1) {
            int top = UiUtils.dpToPx(12.0f);
            int right = 0;
            int left = 0;
            // The column comes from the adapter position modulo 3. For example, position 5 gives
            // column 2 with 2dp on the left and 12dp on the right, and every column's insets add
            // up to 14dp.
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

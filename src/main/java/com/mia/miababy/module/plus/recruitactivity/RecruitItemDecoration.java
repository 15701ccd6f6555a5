package com.mia.miababy.module.plus.recruitactivity;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

/**
 * 控制ItemView的间距,商品项按左右列设置不同的间距
 */
final class RecruitItemDecoration extends RecyclerView.ItemDecoration {
    final RecruitActivityDetailActivity activity;

    RecruitItemDecoration(RecruitActivityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position is used so the offset matches where the item is placed.
        int childPosition = parent.getChildLayoutPosition(view);
        if (this.activity.mAdapter.getItemViewType(childPosition) == 5) {
            // Products are counted from the first product, so headers before them do not shift
            // which column is left or right. Example: with mItemCount 3, position 3 is
            // row 0 and position 4 is row 1.
            int row = childPosition - this.activity.mItemCount;
            int smallSpacing = UiUtils.dpToPx(6.0F);
            int largeSpacing = UiUtils.dpToPx(15.0F);
            int left;
            int right;
            // Even indexes are the left column and get 15dp outside and 6dp inside; odd indexes
            // are mirrored.
            switch(row % 2) {
                case 0:
                    left = largeSpacing;
                    right = smallSpacing;
                    break;
                case 1:
                    left = smallSpacing;
                    right = largeSpacing;
                    break;
                default:
                    left = 0;
                    right = 0;
            }

            // Every product also gets a 15dp top gap; non-product items get no offset.
            outRect.set(left, largeSpacing, right, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }

    }
}

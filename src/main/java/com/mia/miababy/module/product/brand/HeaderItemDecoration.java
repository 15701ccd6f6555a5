/*
 * Spaces the items of a list in BrandDetailHeaderView: every item gets a 10 dp right gap, and only
 * the first also gets a 10 dp left gap.
 */
package com.mia.miababy.module.product.brand;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class HeaderItemDecoration extends RecyclerView.ItemDecoration {
    final BrandDetailHeaderView headerView;

    HeaderItemDecoration(BrandDetailHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // This way both outer edges get 10 dp, and neighbouring items are 10 dp apart instead of
        // 20.
        if (position == 0) {
            outRect.left = UiUtils.dpToPx(10f);
        } else {
            outRect.left = 0;
        }
        outRect.right = UiUtils.dpToPx(10f);
    }
}

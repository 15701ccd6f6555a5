/*
 * Gives the horizontal recommend list a 10 dp left inset on the first item and a 10 dp right inset
 * on the item just past the last product. Top and bottom stay zero.
 */
package com.mia.miababy.module.groupon.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class GrouponHomeRecommendItemDecoration extends RecyclerView.ItemDecoration {
    final GrouponHomeRecommendView view;

    GrouponHomeRecommendItemDecoration(GrouponHomeRecommendView view) {
        this.view = view;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getLayoutManager().getPosition(view);
        int margin = position == 0 ? UiUtils.dpToPx(10.0F) : 0;
        // The position equal to productList size is the slot after the products; with 5 products,
        // position 5 gets the right inset and 0 to 4 get none.
        int padding = position == this.view.productList.size() ? UiUtils.dpToPx(10.0F) : 0;
        //上下固定左右动态
        outRect.set(margin, 0, padding, 0);
    }
}

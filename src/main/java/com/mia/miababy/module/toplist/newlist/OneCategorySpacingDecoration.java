/*
 * Sets item offsets for the one-category list: each item gets 10dp left and right and 5dp below,
 * and only the first item also gets 10dp above.
 */
package com.mia.miababy.module.toplist.newlist;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class OneCategorySpacingDecoration extends RecyclerView.ItemDecoration{
    final OneCategoryHotListActivity activity;

    OneCategorySpacingDecoration(OneCategoryHotListActivity activity) {
        this.activity = activity;
    }

    int edgeSpacing = UiUtils.dpToPx(10.0F);
    int itemSpacing = UiUtils.dpToPx(5.0F);

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getLayoutManager().getPosition(view);
        // Later items get no top offset, so neighbours are separated only by the upper item's 5dp
        // bottom offset; e.g. items 0 and 1 sit 5dp apart, while item 0 sits 10dp below the list
        // top.
        if(position == 0){
            outRect.set(edgeSpacing, edgeSpacing, edgeSpacing, itemSpacing);
        }else{
            outRect.set(edgeSpacing, 0, edgeSpacing, itemSpacing);
        }
    }
}

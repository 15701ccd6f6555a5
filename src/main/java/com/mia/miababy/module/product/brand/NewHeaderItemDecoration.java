/*
 * Spaces the coupon items of BrandDetailNewHeaderView. Each item gets 10 dp on top, on the bottom
 * and between items, with 14 dp before the first item and after the last.
 */
package com.mia.miababy.module.product.brand;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;

final class NewHeaderItemDecoration extends RecyclerView.ItemDecoration {
    final BrandDetailNewHeaderView header;
    int spacing;
    int edgeSpacing;

    NewHeaderItemDecoration(BrandDetailNewHeaderView header) {
        this.header = header;
        this.spacing = UiUtils.dpToPx(10f);
        this.edgeSpacing = UiUtils.dpToPx(14f);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        final int position = layoutManager.getPosition(view);
        // The last item is found from header.coupons.size(), so that list must match the adapter's
        // items. With three coupons, position 0 gets left 14 and right 10, position 1 gets 0 and
        // 10, and position 2 gets 0 and 14. A single coupon gets 14 on both sides.
        outRect.set(position == 0 ? this.edgeSpacing : 0,
                this.spacing,
                position == header.coupons.size() - 1 ? this.edgeSpacing : this.spacing,
                this.spacing);

    }
}

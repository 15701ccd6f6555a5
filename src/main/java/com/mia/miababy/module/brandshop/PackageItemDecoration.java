/*
 * Sets spacing in the detail list for package products (view type 2) laid out in two columns;
 * every other type gets zero offsets. The column comes from the product's own position field, not
 * from its adapter position, so header rows above the products do not change which side a product
 * lands on.
 */
package com.mia.miababy.module.brandshop;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.commons.util.UiUtils;
import com.mia.miababy.model.BrandShopPackageProductInfo;

final class PackageItemDecoration extends RecyclerView.ItemDecoration {
    final BrandShopDetailActivity activity;

    PackageItemDecoration(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        int itemViewType = activity.detailAdapter.getItemViewType(childLayoutPosition);
        if (itemViewType == 2) {
            // The cast requires every type-2 entry in detailItems to be a
            // BrandShopPackageProductInfo. For example, position 3 gives column 1 with 4.5dp on
            // the left and 12dp on the right, and both columns add up to 16.5dp.
            BrandShopPackageProductInfo brandShopPackageProductInfo = (BrandShopPackageProductInfo) activity.detailItems.get(childLayoutPosition);
            int top = UiUtils.dpToPx(14.5f);
            int right = 0;
            int left = 0;
            // two columns: the outer edge gets the wider margin
            switch (brandShopPackageProductInfo.position % 2) {
                case 0:
                    left = UiUtils.dpToPx(12.0f);
                    right = UiUtils.dpToPx(4.5f);
                    break;
                case 1:
                    left = UiUtils.dpToPx(4.5f);
                    right = UiUtils.dpToPx(12.0f);
                    break;
            }
            rect.set(left, top, right, 0);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }
}

/*
 * Gives view types 0, 1, 3 and 4 two spans and every other type, including the type-2 package
 * products, one span, so products pair up two to a row while the other rows take a full row. This
 * matches the two-column split in PackageItemDecoration.
 */
package com.mia.miababy.module.brandshop;

import android.support.v7.widget.GridLayoutManager;

final class PackageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final BrandShopDetailActivity activity;

    PackageSpanSizeLookup(BrandShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        int itemViewType = this.activity.detailAdapter.getItemViewType(position);
        if (itemViewType == 0 || itemViewType == 1 || itemViewType == 3 || itemViewType == 4) {
            return 2;
        }
        return 1;
    }
}

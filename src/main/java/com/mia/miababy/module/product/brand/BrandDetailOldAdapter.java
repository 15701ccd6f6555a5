/*
 * Lays out BrandDetailActivityOld's list as four consecutive ranges of positions read from the
 * activity: coupon headers, the data list, the page loader's items, then extra products. getCount
 * sums the ranges, and getItem resolves through getDataItem.
 */
package com.mia.miababy.module.product.brand;

import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

final class BrandDetailOldAdapter extends RequestAdapter {
    final BrandDetailActivityOld activity;

    BrandDetailOldAdapter(BrandDetailActivityOld activity, ListLoadCallback listLoadCallback, ItemViewFactory factory) {
        super(listLoadCallback, factory);
        this.activity = activity;
    }

    @Override
    public final Object getItem(int i) {
        return getDataItem(i);
    }

    @Override
    public final int getCount() {
        int count = 0;
        if (this.activity.extraProducts.size() != 0) {
            final int extraCol = 2;
            // With n extra products this adds (n - 1 + 1) / 2 + 1 rows in integer division, so 1
            // gives 1, 4 gives 3 and 5 gives 3; an empty list adds none.
            count = (this.activity.extraProducts.size() - 1 + extraCol - 1)/extraCol + 1;
        }
        return this.activity.dataList.size() + BrandDetailActivityOld.getHeaderCount(activity) + this.activity.pageLoader.getCount() + count;
    }

    @Override
    public final MYData getDataItem(int position) {
        final int dataListSize = this.activity.dataList.size();
        final int headerCount = BrandDetailActivityOld.getHeaderCount(activity);
        final int extraListSize = this.activity.pageLoader.getCount();
        MYData myData = null;
        // Example with 2 headers, 3 data items and 4 loader items: positions 0-1 read couponList,
        // 2-4 read dataList at 0-2, 5-8 read the loader at 0-3, and 9 reads extraProducts at 0.
        if (position < headerCount) {
            myData = this.activity.couponList.get(position);
        } else if (position >= headerCount && position < (dataListSize + headerCount)) {
            myData = this.activity.dataList.get(position - headerCount);
        } else if (position >= (dataListSize + headerCount) && position < (dataListSize + headerCount + extraListSize)) {
            myData = this.activity.pageLoader.getItem(position - (dataListSize + headerCount));
        } else {
            myData = this.activity.extraProducts.get(position - dataListSize - headerCount - extraListSize);
        }

        return myData;
    }

    @Override
    public final int getDataCount() {
        // Counts only headers and data items, leaving out loader rows and extra product rows.
        return this.activity.dataList.size() + BrandDetailActivityOld.getHeaderCount(activity);
    }
}

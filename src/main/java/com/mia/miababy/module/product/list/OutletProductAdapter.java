package com.mia.miababy.module.product.list;

import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;

/**
 * Adapter rows are coupon rows first, then the outlet's dataList, then the items held by the load
 * callback.
 */
final class OutletProductAdapter extends RequestAdapter {

    final OutletProductsActivity activity;

    OutletProductAdapter(OutletProductsActivity activity, ListLoadCallback loadCallback, ItemViewFactory itemViewFactoty) {
        super(loadCallback, itemViewFactoty);
        this.activity = activity;
    }

    @Override
    public final Object getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public final int getCount() {
        // For example, 2 coupons, 5 data items and 10 loaded items give 17 rows.
        return activity.dataList.size() + activity.loadCallback.getTotalCount() + activity.getCouponRowCount();
    }

    @Override
    public MYData getDataItem(int position) {
        int count = activity.dataList.size();
        int couponHeader = activity.getCouponRowCount();

        if (position < couponHeader) {
            return (MYData) activity.couponList.get(position);
        } else if (position >= couponHeader && position < count + couponHeader) {
            return (MYData) activity.dataList.get(position - couponHeader);
        }

        // The offset is turned back into an index into the base adapter's own items.
        return super.getDataItem(position - activity.dataList.size() - activity.getCouponRowCount());
    }

    @Override
    public final int getDataCount() {
        return activity.dataList.size() + activity.getCouponRowCount();
    }

}

/*
 * List adapter for the outlet products page, with rows in three bands: coupon rows first, then the
 * activity's dataList, then the rows served by the base adapter and counted by
 * activity.loadListener. getDataItem maps a position to the right band and getCount adds the three
 * sizes. MYItemLoading rows get an extra view type and are drawn as a PageLoadingView.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import android.view.ViewGroup;

import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.module.base.RequestAdapter;

final class OutletProductAdapter extends RequestAdapter {

    final OutletProductsActivity activity;

    OutletProductAdapter(OutletProductsActivity activity, ListLoadCallback loadCallback, ItemViewFactory itemViewFactoty) {
        super(loadCallback, itemViewFactoty);
        this.activity = activity;
    }

    @Override
    public final MYData getItem(int position) {
        return getDataItem(position);
    }

    @Override
    public final int getCount() {
        return activity.dataList.size() + activity.loadListener.getCount() + OutletProductsActivity.getCouponRowCount(activity);
    }

    public MYData getDataItem(int position) {
        int count = activity.dataList.size();
        int couponHeader = OutletProductsActivity.getCouponRowCount(activity);

        // With 2 coupon rows and 3 dataList items, positions 0–1 come from couponList and
        // positions 2–4 from dataList at index position − 2. Position 5 maps to index 0 of the
        // base adapter.
        if (position < couponHeader) {
            return (MYData) activity.couponList.get(position);
        } else if (position >= couponHeader && position < count + couponHeader) {
            return activity.dataList.get(position - couponHeader);
        }

        return super.getItem(position - activity.dataList.size() - OutletProductsActivity.getCouponRowCount(activity));
    }

    @Override
    public final int getFirstPosition() {
        // Base-adapter rows start right after the coupon and dataList rows. With the example
        // above, that is position 5.
        return activity.dataList.size() + OutletProductsActivity.getCouponRowCount(activity);
    }

    // The load callback's loading, empty and error rows show as a PageLoadingView in that state.
    @Override
    public final int getItemViewType(int position) {
        // The extra type takes index super.getViewTypeCount(), one past the base types, which
        // matches the +1 in getViewTypeCount. Loading rows therefore never share recycled views
        // with product rows.
        return getItem(position) instanceof MYItemLoading ? super.getViewTypeCount() : super.getItemViewType(position);
    }

    @Override
    public final int getViewTypeCount() {
        return super.getViewTypeCount() + 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        MYData item = getItem(position);
        if (item instanceof MYItemLoading) {
            // A recycled view is reused only when it is already a PageLoadingView; otherwise a new
            // one is created.
            PageLoadingView view = convertView instanceof PageLoadingView ? (PageLoadingView) convertView : new PageLoadingView(activity);
            MYItemLoading loading = (MYItemLoading) item;
            if (loading.status == MYItemLoading.Status.loading) {
                view.showLoading();
            } else if (loading.status == MYItemLoading.Status.error) {
                view.showNetworkError();
            } else {
                view.setEmptyText(loading.emptyResId);
                view.showEmpty();
            }
            return view;
        }
        return super.getView(position, convertView, parent);
    }
}

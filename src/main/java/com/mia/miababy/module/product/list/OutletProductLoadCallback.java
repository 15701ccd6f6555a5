/*
 * Paging callback for the outlet product list. loadData and loadMore both send the outlet search
 * request with the outlet id, the current page, the property filter and the sort condition. Each
 * request is wrapped in a ProductsLoader that carries the load style. Loading, empty and error
 * placeholders are put into mData as MYItemLoading rows, and the activity's adapter is notified so
 * the list redraws.
 */
package com.mia.miababy.module.product.list;

import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

final class OutletProductLoadCallback extends RequestAdapter.ListLoadCallback {

    final OutletProductsActivity activity;

    OutletProductLoadCallback(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        // The expression equals super.getCount(); for example, 7 gives (7 + 1 − 1) / 1 = 7.
        return (super.getCount() + 1 - 1) / 1;
    }

    @Override
    public final void loadData(RequestAdapter.PageRequest pageRequest) {
        OutletProductsActivity.ProductsLoader wrapper = activity.new ProductsLoader(RequestAdapter.ArrayLoadStyle.LOAD_DATA, pageRequest);
        HomeApi.searchOutletItems(activity.outletId, getPage(), activity.propertyView.getFilterCondition(), activity.selectionBar.getSortCondition(), wrapper);
    }

    private void onRefreshStart() {

        if (this.isEmpty()) {
            MYItemLoading loading = MYItemLoading.getLoadingData();
            this.mData.add(loading);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onStartLoading() {
        // Existing rows are dropped and a single loading row takes their place, so a fresh load
        // starts from one spinner row.
        this.mData.clear();
        MYItemLoading loading = MYItemLoading.getLoadingData();
        this.mData.add(loading);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onDataLoaded(ArrayList<? extends MYData> data) {
        // If the load leaves mData empty, an empty-state row with the outlet-empty text is added,
        // so the list shows a message rather than nothing.
        if (this.isEmpty()) {
            MYItemLoading loadingData = MYItemLoading.getEmptyData(R.string.outlet_products_empty);
            this.mData.add(loadingData);
        }
        activity.adapter.notifyDataSetChanged();
    }

    private void onPageLoaded(ArrayList<? extends MYData> datas) {
        this.onDataLoaded(datas);
    }

    @Override
    protected final void onLoadMoreDone(ArrayList<? extends MYData> data) {
        this.onDataLoaded(data);
        // A null or empty page tells the list there is nothing more to load.
        activity.listView.onLoadMoreComplete(data == null || data.isEmpty());
    }

    @Override
    public final void loadMore(RequestAdapter.PageRequest pageRequest) {
        OutletProductsActivity.ProductsLoader wrapper = activity.new ProductsLoader(RequestAdapter.ArrayLoadStyle.LOAD_MORE, pageRequest);
        HomeApi.searchOutletItems(activity.outletId, getPage(), activity.propertyView.getFilterCondition(), activity.selectionBar.getSortCondition(), wrapper);
        // totalComplete becomes true only when more than 10 rows are held. For example, 12 rows
        // pass true and 10 rows pass false.
        boolean totalComplete = false;
        if (super.getCount() > 10) {
            totalComplete = true;
        }

        activity.listView.manualShowLoadMoreLoading(totalComplete);
    }

    @Override
    protected final void onRequestFinish() {
        activity.listView.onRefreshComplete();
    }

    @Override
    protected final void showError() {
        // If an error comes with nothing loaded, the list is replaced by a single error row. If
        // rows are already shown, they stay, and a toast plus the list's load-more error appear
        // instead.
        if (this.isEmpty()) {
            this.mData.clear();
            MYItemLoading loading = MYItemLoading.getErrorData();
            this.mData.add(loading);
            activity.adapter.notifyDataSetChanged();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
            activity.listView.showLoadNetworkError();
        }
    }
}

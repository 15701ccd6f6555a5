package com.mia.miababy.module.product.list;

import com.mia.miababy.R;
import com.mia.miababy.api.HomeApi2;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYItemLoading;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;

/**
 * Loads outlet products and shows placeholder items for loading, empty and error states.
 */
final class OutletProductLoadCallback extends RequestAdapter.ListLoadCallback {

    final OutletProductsActivity activity;

    OutletProductLoadCallback(OutletProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getTotalCount() {
        // Adding one, subtracting one and dividing by one leaves the super total unchanged.
        return (super.getTotalCount() + 1 - 1) / 1;
    }

    @Override
    public final void loadFirstPage(RequestAdapter.PageRequest pageRequest) {
        OutletProductsActivity.ProductsLoader wrapper = activity.new ProductsLoader(RequestAdapter.ArrayLoadStyle.LOAD_DATA, pageRequest);
        HomeApi2.searchOutletItems(activity.outletId, getCurrentPage(), activity.propertyView.getFilterCondition(), activity.selectionBar.getSortCondition(), wrapper);
    }

    @Override
    protected final void onRefreshStart() {
        super.onRefreshStart();

        if (this.isDataEmpty()) {
            // A loading placeholder is shown only when the list is empty, so existing rows stay on
            // screen during a refresh.
            MYItemLoading loading = MYItemLoading.getLoadingData();
            this.addItem(loading);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected final void onLoadStart() {
        // A new load clears the data and shows just the loading item.
        this.clearData();
        MYItemLoading loading = MYItemLoading.getLoadingData();
        this.addItem(loading);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onFirstPageLoaded(ArrayList<? extends MYData> data) {
        // An empty result puts the empty item in place of the products.
        if (this.isDataEmpty()) {
            MYItemLoading loadingData = MYItemLoading.getEmptyData(R.string.outlet_products_empty);
            this.addItem(loadingData);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onPageLoaded(ArrayList<? extends MYData> datas) {
        this.onFirstPageLoaded(datas);
    }

    @Override
    protected final void onNextPageLoaded(ArrayList<? extends MYData> data) {
        this.onFirstPageLoaded(data);
        activity.listView.onLoadMoreComplete(data == null || data.isEmpty());
    }

    @Override
    public final void loadNextPage(RequestAdapter.PageRequest pageRequest) {
        OutletProductsActivity.ProductsLoader wrapper = activity.new ProductsLoader(RequestAdapter.ArrayLoadStyle.LOAD_MORE, pageRequest);
        HomeApi2.searchOutletItems(activity.outletId, getCurrentPage(), activity.propertyView.getFilterCondition(), activity.selectionBar.getSortCondition(), wrapper);
        boolean totalComplete = false;
        // The load-more footer gets true only when more than ten items are already loaded.
        if (super.getTotalCount() > 10) {
            totalComplete = true;
        }

        activity.listView.manualShowLoadMoreLoading(totalComplete);
    }

    @Override
    protected final void onLoadFinish() {
        activity.listView.onRefreshComplete();
    }

    @Override
    protected final void onLoadError() {
        // With no data, the error item fills the list. Otherwise a toast and a footer error keep
        // the rows already shown.
        if (this.isDataEmpty()) {
            this.clearData();
            MYItemLoading loading = MYItemLoading.getErrorData();
            this.addItem(loading);
            activity.adapter.notifyDataSetChanged();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
            activity.listView.showLoadNetworkError();
        }
    }
}

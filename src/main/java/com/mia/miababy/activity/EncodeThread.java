package com.mia.miababy.activity;

import com.mia.miababy.api.BaseApi;
import com.mia.miababy.api.StoreApi;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.search.SelectionBar;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the products of ActivityProductListActivity page by page, in the order the selection bar
 * names and with the chosen filters: a store's category on /search/getSearchStoreItems/, else an
 * activity's products on /category/activityItemList/.
 */
final class EncodeThread extends RequestAdapter.ListLoadCallback {

    final ActivityProductListActivity activity;

    EncodeThread(ActivityProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData(RequestAdapter.PageRequest pageRequest) {
        HashMap<String, Object> params = activity.searchParams;
        SelectionBar.SortCondition sortCondition = activity.selectionBar.getSortCondition();
        params.put("order", sortCondition.orderType);
        params.put("sort", sortCondition.sortType);
        params.put("page", getPage());
        ProductsResponse callback = new ProductsResponse(pageRequest);
        if (activity.hasStore) {
            params.put("store_id", activity.storeId);
            params.put("select_type", activity.selectType);
            StoreApi.searchStoreItems(params, callback);
        } else {
            params.put("promotion_id", activity.activityId);
            BaseApi.getHost("/category/activityItemList/", ActivityProductDto.class, callback, params);
        }
    }

    @Override
    protected void onStartLoading() {
        if (isEmpty()) {
            activity.loadingView.showLoading();
        }
    }

    @Override
    protected void onDataLoaded(ArrayList<? extends MYData> data) {
        activity.loadingView.showContent();
        activity.adapter.notifyDataSetChanged();
        activity.listView.setOnScrollListener(activity.scrollListener);
    }

    @Override
    protected void onLoadMoreDone(ArrayList<? extends MYData> data) {
        onDataLoaded(data);
        activity.listView.onLoadMoreComplete(data == null || data.isEmpty());
    }

    @Override
    protected void showError() {
        if (isEmpty()) {
            activity.loadingView.showNetworkError();
        } else {
            activity.listView.showLoadNetworkError();
        }
    }

    @Override
    protected void onRequestFinish() {
        activity.listView.onRefreshComplete();
    }

    /** One page's answer: the filters and layout follow it, its products are the page. */
    final class ProductsResponse extends RequestAdapter.ResponseCallback {
        ProductsResponse(RequestAdapter.PageRequest pageRequest) {
            super(pageRequest);
        }

        @Override
        protected ArrayList parseResponse(BaseDTO dto) {
            ActivityProductDto.ActivityProductWrapper wrapper = ((ActivityProductDto) dto).content;
            activity.onProductsLoaded(wrapper);
            return wrapper.items;
        }
    }
}

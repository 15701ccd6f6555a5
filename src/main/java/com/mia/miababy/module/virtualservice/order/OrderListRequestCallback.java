package com.mia.miababy.module.virtualservice.order;

import com.mia.miababy.R;
import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.ServiceOrderDTO;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

final class OrderListRequestCallback extends RequestAdapter.ListLoadCallback {

    final ServiceOrderListInfoFragment fragment;

    OrderListRequestCallback(ServiceOrderListInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void requestData(RequestAdapter.PageRequest request) {
        int status;
        status = fragment.typeStatus.ordinal();

        ServiceOrderListInfoFragment.OrderListConverter responseCallback = fragment.new OrderListConverter(request);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("status", status);
        params.put("page", Integer.valueOf(getPage()));
        OrderApi.getHost("/v_order/lists/", ServiceOrderDTO.class, responseCallback, params);
    }

    @Override
    public final void refreshData(RequestAdapter.PageRequest request) {
        requestData(request);
    }

    @Override
    protected final void onRefreshData(ArrayList<? extends MYData> results) {
        showData(results);
    }

    @Override
    protected final void onLoadMoreData(ArrayList<? extends MYData> results) {
        showData(results);
    }

    @Override
    protected final void showData(ArrayList<? extends MYData> results) {
        fragment.loadingView.showContent(!isDataEmpty());
        fragment.loadingView.showEmpty(isDataEmpty());
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void showLoading() {
        fragment.loadingView.showLoading();
    }

    @Override
    protected final void onRequestEnd() {
        super.onRequestEnd();
        fragment.dataStale = false;
    }

    @Override
    protected final void onRequestError() {
        if (isDataEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final void onRefreshDone() {
        fragment.listView.onRefreshComplete();
    }
}

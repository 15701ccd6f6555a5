/*
 * Drives paging for one service order list tab. The RequestAdapter calls loadData, which posts the
 * fragment's tab status and page number to the list endpoint; the fragment's OrderListConverter
 * parses the reply. The load lifecycle hooks then switch the fragment's PageLoadingView between
 * loading, content, empty and error states, end the pull-to-refresh, and clear the fragment's
 * stale flag. Every method reads fragment fields set in initView and lazyLoad, so no load may
 * start before those have run.
 */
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
    public final void loadData(RequestAdapter.PageRequest request) {
        int status;
        // The enum ordinal is sent as the status, so none is 0, all is 1, consumption is 2 and
        // refund is 3. Reordering the enum changes what the server receives.
        status = fragment.typeStatus.ordinal();

        ServiceOrderListInfoFragment.OrderListConverter responseCallback = fragment.new OrderListConverter(request);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("status", status);
        params.put("page", Integer.valueOf(getPage()));
        OrderApi.getHost("/v_order/lists/", ServiceOrderDTO.class, responseCallback, params);
    }

    @Override
    public final void refresh(RequestAdapter.PageRequest request) {
        // A refresh sends the same request as a load; the page that is sent comes from getPage()
        // in the base callback.
        loadData(request);
    }

    @Override
    protected final void onDataLoaded(ArrayList<? extends MYData> results) {
        showData(results);
    }

    @Override
    protected final void onLoadMoreDone(ArrayList<? extends MYData> results) {
        showData(results);
    }

    protected final void showData(ArrayList<? extends MYData> results) {
        // The content and empty states are set from the same isEmpty() check, so exactly one of
        // them is shown after each page arrives.
        fragment.loadingView.showContent(!isEmpty());
        fragment.loadingView.showEmpty(isEmpty());
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    protected final void onStartLoading() {
        fragment.loadingView.showLoading();
    }

    @Override
    protected final void onRequestFinish() {
        onRefreshDone();
        // Any finished request clears the stale flag, so a refresh that was pending for onResume
        // is dropped once fresh data has been fetched.
        fragment.dataStale = false;
    }

    @Override
    protected final void showError() {
        // With no rows loaded, the whole page switches to the network-error view; with rows
        // already shown, only a toast appears and the existing list stays on screen.
        if (isEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    protected final void onRefreshDone() {
        fragment.listView.onRefreshComplete();
    }
}

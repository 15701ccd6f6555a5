/*
 * Handles one page of the return list for ReturnListFragment. onStart ends pull-to-refresh, clears
 * requesting and hides the loader. onSuccess shows the content and passes the DTO to
 * handleListResult. Failures show the full-page network error only while the list holds no orders.
 */
package com.mia.miababy.module.order.refund;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderReturnListDto;
import com.mia.miababy.utils.EventDispatcher;

/**
 * 请求退货列表的回调
 *
 */
final class ReturnListCallback extends ApiCallbacks.ResponseCallback<OrderReturnListDto> {

    final ReturnListFragment fragment;

    ReturnListCallback(ReturnListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        fragment.pageLoadingView.showContent();
        ReturnListFragment.handleListResult(this.fragment, baseDTO);
    }

    @Override
    public final void onStart() {
        fragment.listView.onRefreshComplete();
        fragment.requesting = false;
        fragment.pageLoadingView.hideLoading();
    }

    @Override
    public final void onError(VolleyError error) {
        // With orders already listed, the base error handling runs instead, so the list stays
        // visible.
        if (fragment.adapter.getOrders().isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // An alert on a non-empty list changes nothing, and no base alert handling runs.
        if (fragment.adapter.getOrders().isEmpty()) {
            fragment.pageLoadingView.showNetworkError();
        }
    }

    @Override
    public final void onLoginExpired() {
        super.onLoginExpired();
        EventDispatcher.setLoginTarget(fragment, 1000);
    }

}

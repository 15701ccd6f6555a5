/*
 * Handles order-list responses for XNOrderListActivity. onStart dismisses progress, ends
 * pull-to-refresh and clears the loading flag. A success with content shows the list and passes
 * the content to onOrderListLoaded. Errors and alerts both show a full-page network error while
 * the adapter has no orders. With orders present, an error shows a toast, while an alert shows a
 * toast only on page one and then redraws the list.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RespOrderList;
import com.mia.miababy.utils.AppUtils;

final class XNOrderListCallback extends ApiCallbacks.ResponseCallback<RespOrderList> {

    final XNOrderListActivity activity;

    XNOrderListCallback(XNOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {

        if (this.activity.adapter.getOrders() == null || this.activity.adapter.getOrders().isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToast(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onSuccess(BaseDTO data) {
        RespOrderList dto = (RespOrderList) data;
        // Without content, the page keeps its current state; only onStart has updated the
        // indicators.
        if (dto.content != null) {
            this.activity.pageLoadingView.showContent();
            XNOrderListActivity.onOrderListLoaded(this.activity, dto.content);
        }
    }

    @Override
    public void onStart() {
        this.activity.dismissProgressLoading();
        this.activity.orderListView.onRefreshComplete();
        this.activity.loading = false;
    }

    @Override
    public void onAlert(BaseDTO data) {
        if (this.activity.adapter.getOrders() == null || this.activity.adapter.getOrders().isEmpty()) {
            this.activity.pageLoadingView.showNetworkError();
        } else {
            if (this.activity.pageIndex == 1) {
                AppUtils.showToast(R.string.request_error_hint);
            }
            this.activity.adapter.notifyDataSetChanged();
        }
    }

}

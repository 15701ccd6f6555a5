/*
 * Handles the response for the sale order detail screen, replacing the activity adapter's rows
 * only when the response carries at least one order. On failure it shows the network error page
 * while nothing is listed, and otherwise falls back to the base error handling; an alert is routed
 * into the same error path.
 */
package com.mia.miababy.module.plus.order;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusSaleOrderDetailDTO;

final class SaleOrderDetailCallback extends ApiCallbacks.ResponseCallback {
    final PlusSaleOrderDetailActivity mActivity;

    SaleOrderDetailCallback(PlusSaleOrderDetailActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.mActivity.refreshView.onRefreshComplete();
        this.mActivity.loading = false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        PlusSaleOrderDetailDTO content = (PlusSaleOrderDetailDTO) baseDTO;
        super.onSuccess(content);

        this.mActivity.loadingView.showContent();
        // A missing content block or an empty order list keeps the current rows instead of
        // clearing them.
        if (content.content != null &&
                content.content.plusOrderList != null && !content.content.plusOrderList.isEmpty()) {
            this.mActivity.orderAdapter.clearItems();
            this.mActivity.orderAdapter.addOrders(content.content.plusOrderList);
        }

        this.mActivity.orderAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(VolleyError volleyError) {
        if (this.mActivity.orderAdapter.isEmpty()) {
            this.mActivity.loadingView.showNetworkError();
        } else {
            super.onError(volleyError);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        onError((VolleyError) null);
    }
}

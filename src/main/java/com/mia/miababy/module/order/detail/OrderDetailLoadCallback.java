/*
 * Handles the order detail request: on data it stores the order info on the activity, turns it
 * into display rows and shows them; on a failed request it puts the loading view into its network
 * error state.
 */
package com.mia.miababy.module.order.detail;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderDetailDto;
import com.mia.miababy.module.order.detail.data.OrderDetailRowBuilder;

final class OrderDetailLoadCallback extends ApiCallbacks.ResponseCallback {

    final OrderDetailActivity activity;

    OrderDetailLoadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO data) {
        OrderDetailDto dto = (OrderDetailDto) data;
        activity.orderDetailInfo = dto.content;
        activity.dataList = OrderDetailRowBuilder.buildRows(activity.orderDetailInfo);
        // buildRows gives null only for null content, so nothing is shown then.
        if (activity.dataList != null) {
            OrderDetailActivity.showOrderDetail(activity);
        }
    }

    @Override
    public final void onError(VolleyError error) {
        activity.loadingView.showNetworkError();
    }
}

/*
 * Handles the reply to a delayed-receipt request by showing the server's message and reporting
 * status 9 for the order to the listener.
 */
package com.mia.miababy.module.order.list;

import com.android.volley.VolleyError;
import com.mia.miababy.R;
import com.mia.miababy.api.ApiCallbacks;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderAlertDto;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.utils.AppUtils;

final class ReceiveDelayCallback extends ApiCallbacks.ResponseCallback<OrderAlertDto> {

    final OrderInfosHolder.OrderInfosCallback listener;
    final MYOrderInfos orderInfos;

    ReceiveDelayCallback(OrderInfosHolder.OrderInfosCallback listener, MYOrderInfos orderInfos) {
        this.listener = listener;
        this.orderInfos = orderInfos;
    }

    @Override
    public final void onError(VolleyError error) {
        AppUtils.showToast(R.string.netwrok_error_hint);
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        OrderAlertDto dto = (OrderAlertDto) baseDTO;
        if (null != dto && null != dto.content) {
            AppUtils.showToast(dto.content.alert);
        }
        // Status 9 is reported even when the reply or its content is null.
        this.listener.onOrderStatusChanged(this.orderInfos, 9);
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        // Alert replies also report status 9 after the base handling; only network errors leave
        // the order unchanged.
        super.onAlert(baseDTO);
        this.listener.onOrderStatusChanged(this.orderInfos, 9);
    }

}

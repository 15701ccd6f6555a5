/*
 * Dialog button handler that sends a delayed-receipt request for the order bound to a
 * MiaOrderTextView, with a ReceiveDelayCallback handling the reply.
 */
package com.mia.miababy.module.order.list;

import android.content.DialogInterface;

import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.OrderAlertDto;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.HashMap;

final class ReceiveDelayClickListener implements DialogInterface.OnClickListener {

    final MiaOrderTextView view;

    ReceiveDelayClickListener(MiaOrderTextView view) {
        this.view = view;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The order and listener are read from the view at click time, so they match whatever
        // order the view holds then; bottomOrderInfo must be non-null.
        final MYOrderInfos orderInfos = view.bottomOrderInfo;
        final OrderInfosHolder.OrderInfosCallback listener = view.bottomOrderListener;
        EventTracker.onEventOrderDelayReceiptClick();
        String orderCode = orderInfos.orderNumber;
        ReceiveDelayCallback callback = new ReceiveDelayCallback(listener, orderInfos);
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_code", orderCode);
        // Only order_code is sent, and the dialog is not dismissed here.
        OrderApi.getHost("/order/receiveGoodsDelay/", OrderAlertDto.class, callback, params);
    }
}

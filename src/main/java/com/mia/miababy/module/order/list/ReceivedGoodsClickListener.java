/*
 * Dialog button handler that sends a confirm-receipt request for one order, keyed by order_code,
 * with a ReceivedGoodsCallback handling the reply.
 */
package com.mia.miababy.module.order.list;

import android.content.DialogInterface;

import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYOrderInfos;

import java.util.HashMap;

final class ReceivedGoodsClickListener implements DialogInterface.OnClickListener {

    final MYOrderInfos orderInfos;
    final OrderInfosHolder.OrderInfosCallback listener;

    ReceivedGoodsClickListener(MYOrderInfos orderInfos, OrderInfosHolder.OrderInfosCallback listener) {
        this.orderInfos = orderInfos;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        /* 确认收货 */
        String orderCode = orderInfos.orderNumber;
        // The callback keeps this listener so it can reach orderInfos and listener when the reply
        // arrives.
        ReceivedGoodsCallback callback = new ReceivedGoodsCallback(this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("order_code", orderCode);
        OrderApi.getHost("/order/received_goods/", BaseDTO.class, callback, params);
        // The dialog closes right after the request is issued, before any reply.
        dialog.dismiss();
    }
}

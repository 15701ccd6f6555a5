/*
 * Sends the chosen cancel reason to the server for the order held by the originating
 * CancelOrderCallback. Unpaid orders go to the cancel-operation endpoint with a
 * CancelUnpaidOrderCallback, and paid orders go to the paid-cancel endpoint with a
 * CancelPaidOrderCallback. Both paths log a tracking event and show the progress loader before the
 * request.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;

import com.mia.miababy.api.OrderApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CancelPaidOrderDto;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.HashMap;

final class CancelReasonSelectListener implements CancelReasonDialog.ReasonSelectedListener {

    final CancelOrderCallback callback;

    CancelReasonSelectListener(CancelOrderCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onReasonSelected(String reason) {
        // An is_paid value of 0 selects the unpaid path; any other value, including 1, takes the
        // paid path.
        if (this.callback.orderInfos.is_paid == 0) {
            EventTracker.onEventOrderListNotpayCancelClick();
            Context context = this.callback.context;
            MYOrderInfos orderInfos = this.callback.orderInfos;
            OrderInfosHolder.OrderInfosCallback listener = this.callback.listener;
            // A null context skips the loader; a non-null one must be a BaseActivity for the cast.
            if (context != null) {
                ((BaseActivity) context).showProgressLoading();
            }
            String superiorCode = orderInfos.superior_code;
            String orderType = orderInfos.order_type;
            CancelUnpaidOrderCallback unpaidCallback = new CancelUnpaidOrderCallback(listener, orderInfos, context);
            HashMap<String, Object> params = new HashMap<>();
            params.put("superior_order_code", superiorCode);
            params.put("order_type", orderType);
            params.put("reasonId", reason);
            OrderApi.getHost("/order/cancelOrderOperation/", BaseDTO.class, unpaidCallback, params);
        } else {
            EventTracker.onEventOrderListAlreadyPaidCancelClick();
            Context context = this.callback.context;
            MYOrderInfos orderInfos = this.callback.orderInfos;
            OrderInfosHolder.OrderInfosCallback listener = this.callback.listener;
            if (context != null) {
                ((BaseActivity) context).showProgressLoading();
            }
            // Orders that show the parent-order button are cancelled by superior_code, others by
            // orderNumber; the same flag also picks the parameter name below.
            String orderCode = orderInfos.isShowFatherOrderButton() ? orderInfos.superior_code : orderInfos.orderNumber;
            boolean showFatherOrder = orderInfos.isShowFatherOrderButton();
            String orderType = orderInfos.order_type;
            CancelPaidOrderCallback paidCallback = new CancelPaidOrderCallback(context, listener, orderInfos);
            HashMap<String, Object> params = new HashMap<>();
            // For example, with the parent-order button shown, the request carries
            // superior_order_code=superior_code, order_type and reasonId; otherwise
            // order_code=orderNumber takes its place.
            if (showFatherOrder) {
                params.put("superior_order_code", orderCode);
            } else {
                params.put("order_code", orderCode);
            }
            params.put("order_type", orderType);
            params.put("reasonId", reason);
            OrderApi.getHost("/order/cancelPaidOrder/", CancelPaidOrderDto.class, paidCallback, params);
        }
    }
}

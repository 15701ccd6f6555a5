/*
 * Static order-list actions: opening the payment screen for an order, and sending a ship-reminder
 * request for an order code.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;

import com.mia.miababy.api.OrderApi;
import com.mia.miababy.model.CheckOutResult;
import com.mia.miababy.model.MYOrder;
import com.mia.miababy.model.MYOrderDeliveryInfo;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.utils.ActivityLauncher;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public final class OrderActions {

    /**
     * Builds a CheckOutResult from the order. payPrice, the countdown and superior_code are
     * copied, plus one delivery entry per sub-order that carries only its order_code.
     */
    public static void openPaidOrderPage(Context context, MYOrderInfos orderInfos, double payPrice) {
        EventTracker.onEventOrderListAlreadyPaidClick();
        CheckOutResult result = new CheckOutResult();
        result.pay_price = payPrice;
        result.mPayTimeCountdown = orderInfos.pay_time_countdown;
        result.superior_code = orderInfos.superior_code;
        ArrayList<MYOrderDeliveryInfo> send_with_delivery = new ArrayList<>();
        // When order_infos is null, order_time is not copied and send_with_delivery stays an empty
        // list; with three sub-orders it holds three entries.
        if (orderInfos.order_infos != null) {
            result.mOrderCreateTime = orderInfos.order_time;
            for (MYOrder order : orderInfos.order_infos) {
                MYOrderDeliveryInfo orderDeliveryInfo = new MYOrderDeliveryInfo();
                orderDeliveryInfo.order_code = order.order_code;
                send_with_delivery.add(orderDeliveryInfo);
            }
        }
        result.send_with_delivery = send_with_delivery;
        // An is_groupon value of 1 is passed as true; any other value passes false.
        ActivityLauncher.openNewPay(context, result, false, orderInfos.is_groupon == 1);
    }

    public static void remindShip(String orderCode, boolean isOversea) {
        EventTracker.onEventOrderRemindShipClick();
        OrderApi.remindDeliver(orderCode, isOversea, new RemindShipCallback());
    }
}

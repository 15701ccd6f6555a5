/*
 * Refund application data: content lists the order's items, the paid price and the return reasons.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderItem;
import com.mia.miababy.model.ServiceOrderReturnResean;

import java.util.ArrayList;

/**
 * 零账户订单申请退款信息
 */
public class ServiceOrderApplyReturnDTO extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ServiceOrderApplyReturnWrapper content;

    public static class ServiceOrderApplyReturnWrapper {
        public ArrayList<ServiceOrderItem> item_infos;
        /**
         * Held as a double, so amounts are subject to binary floating-point rounding.
         */
        public double pay_price;
        public ArrayList<ServiceOrderReturnResean> reason;
    }
}

/*
 * Payment response: content holds the price to pay and an order id, which Gson maps from the
 * order_id key into orderCode.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class ActCutePay extends BaseDTO {

    private static final long serialVersionUID = 1L;

    public ActCutePay.ActCutePayWrapper content;

    public static class ActCutePayWrapper {
        public double pay_price;
        @SerializedName("order_id")
        public String orderCode;
    }
}

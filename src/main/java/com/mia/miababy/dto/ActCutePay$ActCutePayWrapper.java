package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;

public class ActCutePay$ActCutePayWrapper {
    public double pay_price;
    /**
     * The JSON key order_id lands in orderCode. pay_price maps by its own name.
     */
    @SerializedName("order_id")
    public String orderCode;
}

/*
 * Wraps a single list of refund request id strings that the server returns.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CancelPaidInfo extends MYData {

    //adyen下单接口超时或返回结果为空时返回的预退款的id列表
    public ArrayList<String> refundRequestIds;

}

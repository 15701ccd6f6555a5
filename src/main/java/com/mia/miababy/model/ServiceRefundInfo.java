/*
 * Refund summary with order codes, status, time, reason and amount.
 */
package com.mia.miababy.model;

public class ServiceRefundInfo extends MYData{

    private static final long serialVersionUID = 1L;
    public String refund_order, status, status_name, application_time, original_order, reason;
    public double money;
}

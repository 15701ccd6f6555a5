/*
 * Refund record for a service order item, with codes and status as strings and the amount as a
 * double.
 */
package com.mia.miababy.model;

public class ServiceOrderRefundInfo extends MYData{

    private static final long serialVersionUID = 1L;
    public String virtual_code, refund_order, status, status_name, application_time, item_id, original_order, name;
    public double money;
}

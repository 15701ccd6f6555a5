/*
 * One refund record: refund order, original order, amount, status and time, all held as strings.
 */
package com.mia.miababy.model;

public class RefundInfo extends MYData {
    private static final long serialVersionUID = 1L;

    public String refund_order;
    public String original_order;
    public String money;
    public String status;
    public String application_time;
}

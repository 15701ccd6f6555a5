package com.mia.miababy.module.customerservice.model;

import com.mia.miababy.model.MYData;

/**
 * One product of an order, as a row of the customer-service order list; itemId is sent to the
 * service-info lookup.
 */
public final class OrderInfo extends MYData {
    public String orderCode;
    public String createTime;
    public String statusName;
    public String itemId;
    public String name;
    public String imageUrl;
    public String payPrice;
}

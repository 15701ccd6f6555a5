package com.mia.miababy.module.order.detail.data;

import com.mia.miababy.model.MYData;

/**
 * The order number and the order's times (placed, cancelled, paid, delivered, finished) with the
 * pay mode, shown at the foot of the order detail.
 */
public final class OrderDetailTimeData extends MYData {
    public String orderCode;
    public String createTime;
    public String cancelTime;
    public String payTime;
    public String payMode;
    public String deliverTime;
    public String finishTime;
}

/*
 * Coupon state that is Serializable directly rather than through MYData. isAvailable tests nums >
 * 0, and setToReceived sets the local flag so isReceived returns true.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class LiveCoupon implements Serializable{

    /**
     * 券信息
     */
    public String batch_code;
    /**
     * 是否已领取1：是 0：否
     */
    public int is_received;
    /**
     * 面值
     */
    public String money;
    /**
     * 券数量
     */
    public int nums;
    /**
     * 交易剩余时间
     */
    public long countdown;

    public boolean isAvailable() {
        return nums > 0;
    }

    public boolean isReceived() {
        return is_received == 1;
    }

    public void setToReceived() {
        is_received = 1;
    }
}

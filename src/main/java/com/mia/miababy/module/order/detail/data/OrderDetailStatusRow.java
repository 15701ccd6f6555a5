/*
 * Status row for the top of the order detail list, copied by OrderDetailRowBuilder from the
 * order's status and time info.
 */
package com.mia.miababy.module.order.detail.data;

import com.mia.miababy.model.MYData;

public final class OrderDetailStatusRow extends MYData {
    /**
     *  状态
     */
    public String statusName;
    /**
     * 拼团状态
     */
    public String grouponStatusName;

    /**
     * 状态标题
     */
    public String statusTitle;

    /**
     * 状态图标
     */
    public String statusIcon;

    /**
     * 倒计时文字
     */
    public String countDown;
    /**
     * 是否是拼团订单
     */
    public int isGroupon;
}

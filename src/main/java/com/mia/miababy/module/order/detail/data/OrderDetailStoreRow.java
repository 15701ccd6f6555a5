/*
 * Row pairing the order's store info with its delivery text.
 */
package com.mia.miababy.module.order.detail.data;

import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYStoreInfo;

public final class OrderDetailStoreRow extends MYData {
    /**
     * 商家信息
     */
    public MYStoreInfo storeInfo;

    /**
     * 配送信息
     */
    public String deliveryInfo;

}

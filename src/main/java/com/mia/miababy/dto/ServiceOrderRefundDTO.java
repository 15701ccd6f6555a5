/*
 * Response pairing an order's ServiceOrderInfo with its ServiceRefundInfo, read from order_info
 * and return_info under content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderInfo;
import com.mia.miababy.model.ServiceRefundInfo;

/**
 *  申请订单退款详情信息
 */
public class ServiceOrderRefundDTO extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ServiceOrderRefundWrapper content;

    public static class ServiceOrderRefundWrapper {
        public ServiceOrderInfo order_info;
        public ServiceRefundInfo return_info;
    }
}

/*
 * Extends BaseDTO with a content field holding a PaySuccessCouponInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PaySuccessCouponInfo;

public class PaySuccessCouponDTO extends BaseDTO {
    public PaySuccessCouponInfo content;
}

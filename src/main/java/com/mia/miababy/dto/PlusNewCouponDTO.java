/*
 * Content is one PlusCouponNewInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusCouponNewInfo;

public class PlusNewCouponDTO extends BaseDTO {
    public PlusCouponNewInfo content;
}

/*
 * Content is one PlusCouponTabCountInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusCouponTabCountInfo;

public class PlusCouponTabCountDTO extends BaseDTO {
    public PlusCouponTabCountInfo content;
}

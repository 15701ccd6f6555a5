/*
 * Content is one PlusOnWayListSaleInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusOnWayListSaleInfo;

public class PlusOnWayListSaleDTO extends BaseDTO {
    public PlusOnWayListSaleInfo content;
}

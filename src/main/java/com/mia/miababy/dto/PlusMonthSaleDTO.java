/*
 * Content is one PlusMonthSaleInfo object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PlusMonthSaleInfo;

public class PlusMonthSaleDTO extends BaseDTO{
    public PlusMonthSaleInfo content;
}

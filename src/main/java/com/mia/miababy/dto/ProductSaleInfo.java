/*
 * BaseDTO subclass exposing a MYProductDetailSaleInfo as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductDetailSaleInfo;

public class ProductSaleInfo extends BaseDTO {
    public MYProductDetailSaleInfo content;
}

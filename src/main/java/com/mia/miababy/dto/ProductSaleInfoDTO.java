/*
 * BaseDTO subclass exposing a ProductDetailSaleInfo as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ProductDetailSaleInfo;

public class ProductSaleInfoDTO extends BaseDTO {

    public ProductDetailSaleInfo content;
}

/*
 * BaseDTO subclass exposing a ProductItemIdInfo as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ProductItemIdInfo;

public class ProductItemIdDTO extends BaseDTO {

    public ProductItemIdInfo content;
}

/*
 * BaseDTO subclass exposing a ProductBrand as its content field.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ProductBrand;

public class ProductBrandDTO extends BaseDTO {

    public ProductBrand content;
}

/*
 * BaseDTO subclass exposing a ProductBrand as content, the same shape as ProductBrandDTO.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ProductBrand;

public class ProductStoreDTO extends BaseDTO {
    public ProductBrand content;
}

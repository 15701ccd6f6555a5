/*
 * Response DTO whose content field holds the parsed product list data.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SubsideListProductInfo;

public class SubSideListProductDto extends BaseDTO {
    public SubsideListProductInfo content;
}

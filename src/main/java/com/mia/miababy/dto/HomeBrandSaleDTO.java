/*
 * Response whose content is the home brand-sale list model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HomeBrandSaleList;

public class HomeBrandSaleDTO extends BaseDTO {
    public HomeBrandSaleList content;
}

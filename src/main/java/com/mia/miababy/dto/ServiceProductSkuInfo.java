/*
 * Pairs one SKU's MYPayProductInfo with its list of SpecRules entries; SpecRules is a non-static
 * inner class, so creating one in code needs an enclosing instance.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ServiceOrderCheckOutInfoContent;

import java.util.List;

/**
 * 零账户商品规格
 */
public class ServiceProductSkuInfo extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public ServiceOrderCheckOutInfoContent.MYPayProductInfo sku_info;

    public List<SpecRules> spec_rules;

    public class SpecRules {
        public String key; //这个是规格信息id
        public String value; //某个规格信息的值
    }
}

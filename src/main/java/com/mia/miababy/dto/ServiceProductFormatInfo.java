/*
 * Spec payload for one product: item_info, its spec definitions, and sku_lists, whose
 * ServiceProductSkuInfo entries link each SKU to its spec key/value rules.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYServiceProductInfo;
import com.mia.miababy.model.ServiceProductSpecInfo;

import java.util.List;

/**
 * 零账户商品规格
 */
public class ServiceProductFormatInfo extends BaseDTO {
    private static final long serialVersionUID = 1L;

    public MYServiceProductInfo item_info;
    public List<ServiceProductSpecInfo> specs_lists;    //规格信息
    public List<ServiceProductSkuInfo> sku_lists;
}

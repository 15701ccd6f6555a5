/*
 * Extends BaseDTO with a content field holding PackageYearPayPriceInfoContent, with a fixed
 * serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PackageYearPayPriceInfoContent;

public class PackageYeayPayPriceInfo extends BaseDTO {
    
    private static final long serialVersionUID = -2521195213208773371L;
    
    public PackageYearPayPriceInfoContent content;

}

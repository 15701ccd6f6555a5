/*
 * Extends BaseDTO with a content field holding an OrderExtractCashDetail model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderExtractCashDetail;

public class OrderExtractCashDetailDTO extends BaseDTO {
    public OrderExtractCashDetail content;
}

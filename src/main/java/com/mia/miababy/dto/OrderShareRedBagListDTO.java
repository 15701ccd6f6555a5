/*
 * Extends BaseDTO with a content field holding an OrderShareRedBagListInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderShareRedBagListInfo;

public class OrderShareRedBagListDTO extends BaseDTO{
    public OrderShareRedBagListInfo content;
}

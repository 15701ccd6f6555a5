/*
 * Wraps the flash group-buy product list under content, with no accessors or filtering.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponProductInfo;

import java.util.List;

/**
 * 闪拼商品列表dto
 */
public class GrouponFlashItemsDto extends BaseDTO {
    public Content content;

    public static class Content {
        public List<GrouponProductInfo> groupon_item;
    }
}

/*
 * Recommended products for the help-buy detail page, with isEmpty to test whether any arrived.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponProductInfo;

import java.util.ArrayList;

/**
 * 帮拼详情推荐的商品列表dto
 */
public class GrouponSupportRecommendProductListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<GrouponProductInfo> groupon_item_list;
    }

    public boolean isEmpty() {
        // True when content, its list or the list's entries are missing; the short-circuit order
        // keeps the later checks from dereferencing null.
        return this.content == null || this.content.groupon_item_list == null || this.content.groupon_item_list.isEmpty();
    }
}

/*
 * Carries the product list for the group-buy category's second-level page. getProductList unwraps
 * content, so callers get the inner list, or null when either level is missing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponProductInfo;

import java.util.ArrayList;

/**
 * 拼团分类二级列表的底部商品列表数据
 *
 */
public class GrouponCategoryProductDto extends BaseDTO {
    public GrouponCategoryProductList content;

    public ArrayList<GrouponProductInfo> getProductList() {
        if (this.content == null || this.content.groupon_item_list == null) return null;
        return this.content.groupon_item_list;
    }

    public class GrouponCategoryProductList {
        public ArrayList<GrouponProductInfo> groupon_item_list;
    }
}

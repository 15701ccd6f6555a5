/*
 * Content holds items, a list of MYProductInfo products, and a top_desc string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class PlusShopProductItemsDto extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<MYProductInfo> items;
        public String top_desc;
    }
}

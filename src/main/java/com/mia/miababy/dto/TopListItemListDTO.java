/*
 * Response DTO whose content wraps a list of ranking SKU entries in item_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TopListSkuData;

import java.util.ArrayList;

public class TopListItemListDTO extends BaseDTO {
    public TopListItemListContent content;

    public class TopListItemListContent {
        public ArrayList<TopListSkuData> item_list;
    }
}

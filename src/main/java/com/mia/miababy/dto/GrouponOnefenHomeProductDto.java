/*
 * One-fen home products sit in cent_item_info_list, wrapped by a static content class that extends
 * MYData.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponOnefenProductInfo;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

public class GrouponOnefenHomeProductDto extends BaseDTO {

    public ProductContent content;

    public static class ProductContent extends MYData {
        public ArrayList<GrouponOnefenProductInfo> cent_item_info_list;
    }
}

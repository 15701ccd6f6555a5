/*
 * Wraps the user's own group-buy product list under content; there are no helpers, so callers
 * null-check both levels.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponProductInfo;

import java.util.ArrayList;

public class GrouponFreeProductListDTO extends BaseDTO {
    public Content content;

    public class Content {
        public ArrayList<GrouponProductInfo> my_groupon_item_list;
    }
}

/*
 * Group-buy home product list plus the caption text for new items, exposed only as public fields.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.GrouponProductInfo;

import java.util.ArrayList;

public class GrouponHomeProductListDTO extends BaseDTO {

    public Content content;
    public class Content {

        public ArrayList<GrouponProductInfo> groupon_item_list;
        public String groupon_new_item_words;

    }
}

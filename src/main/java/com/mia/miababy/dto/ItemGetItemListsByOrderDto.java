/*
 * Item lists for an order as ItemInfoListsStruct entries, plus group labels, both public fields
 * under content.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ItemInfoListsStruct;
import com.mia.miababy.model.MYLabel;

import java.util.ArrayList;

public class ItemGetItemListsByOrderDto extends BaseDTO {
    public Content content;

    public class Content {

        public ArrayList<ItemInfoListsStruct> items;
        public ArrayList<MYLabel> group_labels;
    }
}

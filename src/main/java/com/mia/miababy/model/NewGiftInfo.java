/*
 * Holds a gift promotion's candidate products, the selected products, a title and a choice type.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class NewGiftInfo extends MYData {
    public ArrayList<MYProductInfo> gift_lists;
    public ArrayList<MYProductInfo> selected_item;
    public String promotion_id;
    public String title;
    public int gift_choose_type;

    /**
     * Sums gift_quantity over selected_item. It returns 0 when the list is null or empty, and
     * quantities 2 and 3 give 5.
     */
    public int getGiftTotalCount() {
        int count = 0;
        if (selected_item != null && !selected_item.isEmpty()) {
            for (MYProductInfo myProductInfo : selected_item) {
                count += myProductInfo.gift_quantity;
            }
        }
        return count;

    }
}

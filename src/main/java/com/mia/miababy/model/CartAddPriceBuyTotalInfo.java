/*
 * Bundles the selected cart row, its prompt text and the list of items that can be bought with it.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CartAddPriceBuyTotalInfo extends MYData {
    public MYCartRow selected_item;
    public CartAddPriceWordInfo word;
    public ArrayList<CartAddPriceBuyItemInfo> items;
}

/*
 * A titled list of rush-buy items, held as one block.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class RushBuyListInfo extends MYData {
    public String title;
    public ArrayList<RushBuyItemInfo> items;
}

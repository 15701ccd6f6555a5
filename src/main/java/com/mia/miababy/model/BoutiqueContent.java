/*
 * Groups a boutique response: a total count, its category entries, and recommended positions with
 * products.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class BoutiqueContent extends MYData{
	private static final long serialVersionUID = 1L;
    public int total;
    public ArrayList<BoutiqueCategoryItem> competitive_categorys_info;
    public ArrayList<BoutiqueInfo> recommend_items;
}

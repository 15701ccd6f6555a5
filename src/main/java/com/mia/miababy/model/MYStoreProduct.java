/*
 * A store product row: a general MYData list, a groupon product list and an int type.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYStoreProduct extends MYData {
	public ArrayList<MYData> productList;
	public ArrayList<GrouponProductInfo> grouponProductList;
	public int type;
}

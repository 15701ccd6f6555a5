/*
 * Holds a title and a list of gift products, filled from JSON.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYLadderGiftInfo extends MYData {

	public ArrayList<MYProductInfo> gift_lists;
	public String   title;


}

/*
 * Extends BaseDTO with a content object holding a list of MYProductInfo items.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductInfo;

import java.util.ArrayList;

public class NewHotListProductDto extends BaseDTO{
	public Content content;
	
	public class Content {
		public ArrayList<MYProductInfo> items;
	}

}

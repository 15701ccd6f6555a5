/*
 * Wraps a list of group advertisement entries under ad_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MyGroupAdvertismentInfo;

import java.util.ArrayList;

public class GroupSearchAdList extends BaseDTO {
	
	public class Content {
		public ArrayList<MyGroupAdvertismentInfo> ad_list;
	}

	public Content content;
}

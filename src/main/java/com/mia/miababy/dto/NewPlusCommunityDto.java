/*
 * Extends BaseDTO with a content object whose community_info_list holds NewPlusCommunityInfo
 * entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.NewPlusCommunityInfo;

import java.util.ArrayList;

public class NewPlusCommunityDto extends BaseDTO{
	public Content content;
	
	public class Content {
		public ArrayList<NewPlusCommunityInfo> community_info_list;
	}

}

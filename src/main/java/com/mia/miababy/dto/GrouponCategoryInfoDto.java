/*
 * Uses Gson to read groupon categories from the groupon_second_category key and exposes them
 * through getCategoryList.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.GrouponCategoryInfo;

import java.util.ArrayList;

public class GrouponCategoryInfoDto extends BaseDTO {

	public class GrouponCategoryInfoList{
		@SerializedName("groupon_second_category")
		public ArrayList<GrouponCategoryInfo> grouponCategoryList;
	}
	
	public GrouponCategoryInfoList content;
	
	/**
	 * Returns null both when content is missing and when the list is absent, so callers need only
	 * one null check.
	 */
	public ArrayList<GrouponCategoryInfo> getCategoryList(){
		if(this.content != null && this.content.grouponCategoryList != null){
			return this.content.grouponCategoryList;
		}
		return null;
	}
}

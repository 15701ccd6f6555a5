/*
 * Wraps a list of group navigation tabs under navList, with no post-processing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYGroupNavigationTab;

import java.util.ArrayList;

public class DiscussCategoryDto extends BaseDTO {
	public class Content {
		public ArrayList<MYGroupNavigationTab> navList;
	}
	
	public DiscussCategoryDto.Content content;
}

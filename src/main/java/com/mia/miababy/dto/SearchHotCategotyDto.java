/*
 * Response carrying hot categories as CategoryContentInfo entries at content.hot_categories.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CategoryContentInfo;

import java.util.ArrayList;

public class SearchHotCategotyDto extends BaseDTO {
	private static final long serialVersionUID = 1L;
	public SearchCategotyContent content;

    public static class SearchCategotyContent {
        public ArrayList<CategoryContentInfo> hot_categories;
    }
}

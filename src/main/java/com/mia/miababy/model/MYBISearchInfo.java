/*
 * Holds one search keyword.
 */
package com.mia.miababy.model;

public class MYBISearchInfo extends MYData {

	/**
	 * 搜索关键字
	 */
	public String search_key;
}

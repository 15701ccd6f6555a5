/*
 * A page of available red packets, with a notice and the paging info for the next page.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class RedBagAvailableContent extends MYData {

	private static final long serialVersionUID = -4373786494342004870L;

	public ArrayList<MyRedBag> redbag_lists;
	public String notice;
	public RedBagPageInfo next_page;

}

/*
 * Holds MYOrderStatusInfo entries in return_status_lists, a total typed as Integer so it can be
 * null, and a button's link and text.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYOrderStatusInfo;

import java.util.List;

public class OrderReturnList extends BaseDTO {
	private static final long serialVersionUID = -7468489929327895722L;
	
	public List<MYOrderStatusInfo> return_status_lists;
	public Integer total;

	public String button_link;
	public String button_text;
}

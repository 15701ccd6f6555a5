/*
 * Holds MYOrder entries in order_lists plus a total typed as Integer, so it can be null.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYOrder;

import java.util.List;

public class OrderCanReturnList extends BaseDTO {
	private static final long serialVersionUID = -7468489929327895722L;
	
	public List<MYOrder> order_lists;
	public Integer total;

}

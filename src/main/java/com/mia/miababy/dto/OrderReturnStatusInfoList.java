/*
 * Holds one MYOrderStatusInfo, not a list, in return_status_info.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYOrderStatusInfo;

public class OrderReturnStatusInfoList extends BaseDTO {
	private static final long serialVersionUID = -7468489929327895722L;
	
	public MYOrderStatusInfo return_status_info;
}

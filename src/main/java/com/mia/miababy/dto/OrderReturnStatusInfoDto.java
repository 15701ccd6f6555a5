/*
 * Extends BaseDTO with content holding an OrderReturnStatusInfoList, itself a BaseDTO subclass.
 */
package com.mia.miababy.dto;

public class OrderReturnStatusInfoDto extends BaseDTO {
	private static final long serialVersionUID = 6765146260908680997L;
	public OrderReturnStatusInfoList content;
}

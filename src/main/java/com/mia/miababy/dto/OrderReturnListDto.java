/*
 * Extends BaseDTO with content holding an OrderReturnList, itself a BaseDTO subclass.
 */
package com.mia.miababy.dto;

public class OrderReturnListDto extends BaseDTO {
	private static final long serialVersionUID = 6765146260908680997L;
	public OrderReturnList content;
}

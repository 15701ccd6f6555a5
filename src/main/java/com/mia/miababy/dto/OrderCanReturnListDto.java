/*
 * Extends BaseDTO with content holding an OrderCanReturnList, itself a BaseDTO subclass.
 */
package com.mia.miababy.dto;

public class OrderCanReturnListDto extends BaseDTO {
	private static final long serialVersionUID = 6765146260908680997L;
	public OrderCanReturnList content;
}

/*
 * Response whose content is a plain string, not a structured object.
 */
package com.mia.miababy.dto;

public class AddressUpdateDto extends BaseDTO{

	private static final long serialVersionUID = 6991483314059342479L;
	public String content;
}

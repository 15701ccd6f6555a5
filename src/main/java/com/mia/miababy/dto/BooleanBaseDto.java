/*
 * Response whose content is a boxed Boolean, so it can be null as well as true or false.
 */
package com.mia.miababy.dto;

public class BooleanBaseDto extends BaseDTO {
	private static final long serialVersionUID = 8041220715535548550L;

	public Boolean content;
}

/*
 * Response holder whose content is itself the plain serial number string.
 */
package com.mia.miababy.dto;

public class UnionPaySerialNumber extends BaseDTO {

	private static final long serialVersionUID = 2817898130030302829L;
	public String content;

}

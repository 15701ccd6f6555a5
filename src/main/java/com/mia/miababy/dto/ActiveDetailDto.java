/*
 * Response whose content is an ActiveDetail wrapping a single active record.
 */
package com.mia.miababy.dto;

public class ActiveDetailDto extends BaseDTO {
	private static final long serialVersionUID = 158679722577356908L;

	public ActiveDetail content;
}

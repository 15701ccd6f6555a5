/*
 * BaseDTO subclass exposing a PraiseInfoListContent as its content field.
 */
package com.mia.miababy.dto;

public class PraiseInfoListDto extends BaseDTO {
	private static final long serialVersionUID = -2277001142717469967L;
	public PraiseInfoListContent content;
}

/*
 * BaseDTO subclass whose content is a PraiseData count and flag pair.
 */
package com.mia.miababy.dto;

public class PraiseBaseDto extends BaseDTO {
	private static final long serialVersionUID = 8041220715535548550L;
	public PraiseData content;
}

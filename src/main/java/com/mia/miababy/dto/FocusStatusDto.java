/*
 * Carries a focus status as a nullable Integer, with no accessor or default.
 */
package com.mia.miababy.dto;

public class FocusStatusDto extends BaseDTO {
	
	private static final long serialVersionUID = 8041220715535548550L;
	
	public Integer content;

}

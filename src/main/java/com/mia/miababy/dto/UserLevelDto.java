/*
 * Response type whose content is one UserLevelInfo.
 */
package com.mia.miababy.dto;

/**
 * 会员等级BEAN
 *
 */
public class UserLevelDto extends BaseDTO {
	
	private static final long serialVersionUID = -1213782978549628241L;
	
	public UserLevelInfo content;

}

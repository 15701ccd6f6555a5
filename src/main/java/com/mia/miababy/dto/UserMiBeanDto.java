/*
 * Response type whose content is one UserMibean.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.UserMibean;

public class UserMiBeanDto extends BaseDTO {
	
	private static final long serialVersionUID = 1L;
	
	public UserMibean content;
}

/*
 * Extends BaseDTO with a content field holding a MYOrderCount model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYOrderCount;

public class OrderCount extends BaseDTO {
	private static final long serialVersionUID = 1L;
	
	public MYOrderCount content;
}

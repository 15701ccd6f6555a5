/*
 * Response DTO whose content field holds the parsed cart total model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYCartTotal;

public class ShoppingCartTotal extends BaseDTO {

	private static final long serialVersionUID = 7731749607923619210L;
	
	public MYCartTotal content;
	
}

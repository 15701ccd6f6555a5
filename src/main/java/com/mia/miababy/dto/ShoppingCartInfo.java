/*
 * Response DTO whose content field holds the parsed shopping cart contents.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ShoppingCartInfoContent;

public class ShoppingCartInfo extends BaseDTO {

	private static final long serialVersionUID = -1170045834037864376L;
	public ShoppingCartInfoContent content;
}

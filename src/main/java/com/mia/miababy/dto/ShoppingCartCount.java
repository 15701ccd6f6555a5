/*
 * Response DTO whose content field holds the parsed cart count model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYCartCount;

public class ShoppingCartCount extends BaseDTO {
	private static final long serialVersionUID = -3106379259556197067L;
	public MYCartCount content;
}

/*
 * Extends BaseDTO with content holding a CheckOutResult model and a fixed serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.CheckOutResult;

public class OrderCreateInfo extends BaseDTO {
	private static final long serialVersionUID = -8424414041043948027L;
	public CheckOutResult content;
}

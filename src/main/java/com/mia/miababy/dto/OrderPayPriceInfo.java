/*
 * Extends BaseDTO with a content field holding OrderPayPriceInfoContent, with a fixed
 * serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderPayPriceInfoContent;

public class OrderPayPriceInfo extends BaseDTO {

	private static final long serialVersionUID = -2521195213208773371L;
	
	public OrderPayPriceInfoContent content;

}

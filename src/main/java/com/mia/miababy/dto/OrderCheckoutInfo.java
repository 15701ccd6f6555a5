/*
 * Extends BaseDTO with a content field holding OrderCheckoutInfoContent, with a fixed
 * serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderCheckoutInfoContent;

public class OrderCheckoutInfo extends BaseDTO {
	private static final long serialVersionUID = 2140157086973249170L;
	
	public OrderCheckoutInfoContent content;

}

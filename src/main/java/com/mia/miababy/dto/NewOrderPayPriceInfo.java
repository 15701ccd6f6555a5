/*
 * Extends BaseDTO with a content field holding NewPayPriceInfoContent, with a fixed
 * serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.NewPayPriceInfoContent;

public class NewOrderPayPriceInfo extends BaseDTO {
	
	private static final long serialVersionUID = -2521195213208773371L;
	
	public NewPayPriceInfoContent content;

}

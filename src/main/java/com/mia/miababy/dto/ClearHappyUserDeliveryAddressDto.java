/*
 * Wraps a response whose content carries one destination address string.
 */
package com.mia.miababy.dto;

public class ClearHappyUserDeliveryAddressDto extends BaseDTO {

	public Content content;

	public class Content {
		public String dst_address;
	}

}

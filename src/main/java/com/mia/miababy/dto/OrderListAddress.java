/*
 * Extends BaseDTO with content as a wrapper whose address_info lists OrderAddressModel entries.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderAddressModel;

import java.util.ArrayList;

public class OrderListAddress extends BaseDTO {
	public OrderListAddressWrapper content;

	public static class OrderListAddressWrapper {
		public ArrayList<OrderAddressModel> address_info;
	}
}

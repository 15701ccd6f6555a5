/*
 * Response whose content is one MYAddressList object holding the addresses.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYAddressList;

public class AddressList extends BaseDTO {
	private static final long serialVersionUID = 6991483314059342479L;
	public MYAddressList content;
}

/*
 * Extends BaseDTO with a content field holding an OrderKoubeiInfo model.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.OrderKoubeiInfo;

public class OrderKoubeiDto  extends BaseDTO {
	public OrderKoubeiInfo content;
}

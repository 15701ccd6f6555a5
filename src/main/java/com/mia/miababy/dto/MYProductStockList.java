/*
 * Response wrapper whose content is one MYProductSpecification object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYProductSpecification;

public class MYProductStockList extends BaseDTO {
	public MYProductSpecification content;
	
}

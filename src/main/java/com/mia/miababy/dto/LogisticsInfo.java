/*
 * Response wrapper whose content is a single MYExpress_info record.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYExpress_info;

public class LogisticsInfo extends BaseDTO{
	private static final long serialVersionUID = 1L;
	public MYExpress_info content;

}

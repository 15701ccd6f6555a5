/*
 * Response whose content holds one PeriodInfo under the period_info key.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.PeriodInfo;

public class AddPeriodDto extends BaseDTO {
	public AddPeriodInfo content;

	public class AddPeriodInfo{
		public PeriodInfo period_info;
	}
}

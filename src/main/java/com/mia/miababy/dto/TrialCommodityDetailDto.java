/*
 * Response DTO whose content wraps a single trial item in trial_item.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TrialItem;

public class TrialCommodityDetailDto extends BaseDTO {
	
	public Content content;
	
	public class Content {
		
		public TrialItem trial_item;
	}
}

/*
 * Extends BaseDTO with content as an AlertInfo, a MYData subclass holding one alert string.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYData;

public class OrderAlertDto extends BaseDTO {
	public AlertInfo content;
	
	public static class AlertInfo extends MYData{
		public String alert;
	}
}

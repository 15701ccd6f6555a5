/*
 * Response whose content is a single home channel daily module.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HomeChannelDailyModule;

public class HomeChannelDailyModuleDTO extends BaseDTO {

	public HomeChannelDailyModule content;

}

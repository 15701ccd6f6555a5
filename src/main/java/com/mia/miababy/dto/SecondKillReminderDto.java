/*
 * Wraps a SecondKillReminderListInfo object as the content payload of a response.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SecondKillReminderListInfo;

public class SecondKillReminderDto extends BaseDTO{

	public SecondKillReminderListInfo content;
	
}

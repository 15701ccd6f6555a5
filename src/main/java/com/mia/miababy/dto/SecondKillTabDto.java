/*
 * Wraps a SecondKillTabInfo as content and declares an explicit serialVersionUID.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SecondKillTabInfo;

public class SecondKillTabDto extends BaseDTO {
	private static final long serialVersionUID = 1L;
	
	public SecondKillTabInfo content;
}

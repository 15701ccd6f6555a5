/*
 * Wraps a SecondKillBarListInfo object as this response's content payload.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SecondKillBarListInfo;

public class SecondKillBarDTO extends BaseDTO {
	public SecondKillBarListInfo content;
}

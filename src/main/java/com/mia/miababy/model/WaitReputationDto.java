/*
 * Response DTO whose content field carries the pending-review payload.
 */
package com.mia.miababy.model;

import com.mia.miababy.dto.BaseDTO;

/**
 * 待晒单List Dto
 */
public class WaitReputationDto extends BaseDTO {
	public WaitReputationInfo content;
}

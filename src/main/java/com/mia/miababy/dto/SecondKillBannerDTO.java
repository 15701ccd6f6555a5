/*
 * Wraps a SecondKillBannerInfo object as the content payload of a response.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SecondKillBannerInfo;

public class SecondKillBannerDTO extends BaseDTO {
	public SecondKillBannerInfo content;
}

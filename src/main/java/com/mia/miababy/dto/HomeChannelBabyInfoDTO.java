/*
 * Response whose content is the home channel baby info model, nothing more.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HomeChannelBabyInfo;

public class HomeChannelBabyInfoDTO extends BaseDTO {
	public HomeChannelBabyInfo content;
}

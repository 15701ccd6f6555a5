/*
 * Response whose content is a BrandBannerDto holding the ad and recommend image lists.
 */
package com.mia.miababy.dto;

public class BannerContentDto extends BaseDTO {
	private static final long serialVersionUID = 1L;
	public BrandBannerDto content;
}

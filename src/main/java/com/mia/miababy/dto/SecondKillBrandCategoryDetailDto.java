/*
 * Wraps a SecondKillBrandCategoryDetailInfo object as the content payload of a response.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.SecondKillBrandCategoryDetailInfo;

public class SecondKillBrandCategoryDetailDto extends BaseDTO{

	public SecondKillBrandCategoryDetailInfo content;
}

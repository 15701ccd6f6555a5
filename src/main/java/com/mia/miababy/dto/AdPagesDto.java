/*
 * Response whose content is an MYAdpagesList of ad pages.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYAdpagesList;

public class AdPagesDto extends BaseDTO{
	private static final long serialVersionUID = 1L;
	public MYAdpagesList content;
}

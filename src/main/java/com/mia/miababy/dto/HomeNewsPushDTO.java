/*
 * Response whose content is a single home notice info object.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.HomeNoticeInfo;

public class HomeNewsPushDTO extends BaseDTO {
	public HomeNoticeInfo content;
}

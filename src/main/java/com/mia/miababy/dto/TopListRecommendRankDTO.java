/*
 * Response DTO whose content wraps recommend ranking entries in rank_recommend_info_list.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.TopListRecommendData;

import java.util.ArrayList;

public class TopListRecommendRankDTO extends BaseDTO {

	public Content content;

	public class Content {

		public ArrayList<TopListRecommendData> rank_recommend_info_list;
	}
}

/*
 * Wraps a list of MYUser entries under user_list, with no post-processing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

public class FollowUserRecommendDto extends BaseDTO {
	public class Content {
		public ArrayList<MYUser> user_list;
	}

	public Content content;
}

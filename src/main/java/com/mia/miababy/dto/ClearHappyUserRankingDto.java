/*
 * Wraps ranking data: a description text with its text and background colour strings, plus the
 * list of ranked users.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.ClearHappyRankUser;

import java.util.ArrayList;

public class ClearHappyUserRankingDto extends BaseDTO {
	
	public Content content;

	public class Content {
		public String rank_desc;
		public String rank_desc_color;
		public String rank_back_color;
		public ArrayList<ClearHappyRankUser> rank_users;
	}

}

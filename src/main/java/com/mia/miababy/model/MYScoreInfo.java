/*
 * Pairs a user's score with their member level from a score response.
 */
package com.mia.miababy.model;

import com.mia.miababy.dto.UserLevelInfo;

public class MYScoreInfo extends MYData {

	private static final long serialVersionUID = 2488108790545769003L;

	public MYScore score;
	/**
	 * 会员等级
	 */
	public UserLevelInfo level;
}

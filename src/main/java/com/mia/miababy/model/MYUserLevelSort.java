/*
 * Holds one row of a level ranking, all three values kept as strings.
 */
package com.mia.miababy.model;

/**
 * 会员等级排行
 */
public class MYUserLevelSort extends MYData {
	private static final long serialVersionUID = 3606103714412603900L;

	public String level;
	public String level_name;
	/* 3:自己 2:好友 1:附近 */
	public String level_where;
}

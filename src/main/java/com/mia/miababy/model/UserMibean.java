/*
 * Carries a user's mibean count, level, next level name and the count still needed, all as
 * strings.
 */
package com.mia.miababy.model;

/**
 * 
 * 秘豆信息
 *
 */
public class UserMibean extends MYData {

	private static final long serialVersionUID = 1L;

	/**
	 * 最新秘豆数量
	 */
	public String total_mibean;
	/**
	 * 距离下一个秘豆等级还差xx秘豆
	 */
	public String next_mibean_level_count;
	/**
	 * 秘豆等级
	 */
	public String mibean_level;
	/**
	 * 下一个秘豆秘豆等级
	 */
	public String next_mibean_level_name;
}

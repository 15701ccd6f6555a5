/*
 * Plain holder with a list of MYUserLevelSort, one MYUserLevel and the string level_msg, and it
 * extends nothing.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.MYUserLevel;
import com.mia.miababy.model.MYUserLevelSort;

import java.util.ArrayList;

/**
 *
 * 用户等级详请
 */
public class UserLevelInfo {

	 public ArrayList<MYUserLevelSort> level_list;// 等级列表
	 public MYUserLevel user_level_info;
	 public String level_msg; //等级说明地址
}

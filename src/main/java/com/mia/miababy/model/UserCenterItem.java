/*
 * One user-center list entry with a function name, a tag and a link.
 */
package com.mia.miababy.model;

/**
 * MIA 用户中心列表项数据模型
 */
public class UserCenterItem extends MYData {

	private static final long serialVersionUID = 1L;

	public String function_name;
	public String function_tag;
	public String linkurl; // mia://deeplink/  http://h5.  https://h5.
	
}

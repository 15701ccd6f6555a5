/*
 * Holds an experience member entry; isPlus is true only when status equals 1.
 */
package com.mia.miababy.model;

public class PlusExperienceMemberInfo extends MYData {
	public String createTime;
	public int status;
	public String nickName;
	public String icon;

	public boolean isPlus() {
		return  status == 1;
	}
}

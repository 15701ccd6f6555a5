/*
 * Holds a visiting member's icon, nickname, order count and pv as a count.
 */
package com.mia.miababy.model;

public class PlusAccessRecordMemberInfo extends MYData {
	public String member_icon;
	public String nickname;
	public int order_cnt;
	public int pv;
}

/*
 * Describes one red bag with its amount, validity times, source, range and a status code matching
 * the constants. The nullable Integer flags are read through helpers that treat null as false, and
 * the id is taken from redbag_id.
 */
package com.mia.miababy.model;

public class MyRedBag extends MYData {
	private static final long serialVersionUID = 1L;

	public static final int STATE_NO_USE = 0;
	public static final int STATE_USED = 1;
	public static final int STATE_TIMEOUT = 2;
	public static final int STATE_EXCHANGE = 3;
	
	public String redbag_id;
	public String name;//"满99减5",
	public float money;
	public int status;// 状态 0：未使用 1：已使用 2：过期作废 3：已领取未使用
	public Integer if_usable;
	public Integer is_expired;//0表示未过期，1表示过期
	public String use_starttime;
	public String use_endtime;
	public String start_time;
	public String end_time;
	public String source;//"来源描述，如“成功邀请好友”",
	public String use_range;//"使用范围",
	public int type;//1 可以参与分享  2不可以参与分享
	public String subtitle;
	
	public boolean ifUsable(){
		// Null, or any value but 1, gives false, so a missing flag means not usable.
		return if_usable == null ? false :if_usable == 1;
	}
	
	public boolean isExpired(){
		return is_expired == null ? false : is_expired == 1;
	}
	
	@Override
	public String getId() {
		// Concatenating with "" turns a null redbag_id into the text "null" rather than returning
		// null.
		return redbag_id + "";
	}
}

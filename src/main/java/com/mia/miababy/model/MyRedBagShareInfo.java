/*
 * Describes one red bag offered for sharing: its count, money, share and expiry times, its share
 * content, and how many have been received or remain. The status constants name four share states.
 * isExpired reads the nullable is_expired flag and treats null as not expired.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class MyRedBagShareInfo extends MYData {	
	private static final long serialVersionUID = 1L;
	
	public static final int STATE_NO_SHARE = 0;//未分享
	public static final int STATE_SHARED = 1;//已经分享
	public static final int STATE_TIMEOUT = 2;//已经失效
	public static final int STATE_RETURNED = 3;//已经收回

	public String redbag_id;
	public String name;
	public String subtitle;
	public int redbag_count;
	public String invalid_time;// 红包失效时间，红包状态为1时有这个字段
	public int status;// 状态 0：未领取 1：已领取 2：过期作废
	public Integer is_expired;//0表示未过期，1表示过期
	public String share_time;


	public String create_time;// 创建时间
	public  int type; // 0仅自己使用 1可分享给别人使用


	public String share_id;
	/**
	 * Created empty, so a new instance never starts with a null share list.
	 */
	public List<MYShareContent> share_info = new ArrayList<MYShareContent>();
	public String share_wap_url;
	public int received_num;// 已领取的个数
	public String receive_status_str;// 已领取、当前红包共n个，剩m个未领取
	public int unreceived_num;
	public String receive_status_str_red;


	public String share_end_time;
	public String use_user_type;


	public float money;

	public boolean isExpired(){
		// Only exactly 1 counts as expired. Null and 0 both give false.
		return is_expired == null ? false : is_expired == 1;
	}
}

/*
 * Holds the page of sent red bags: the share list, totals, the send-button flag and notice and
 * highlight texts. The list starts empty. Unlike the received-bags payload, totalPage here is an
 * int.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class MySendRedBagContent extends MYData {	
	private static final long serialVersionUID = 1L;
	public int isSendButton;//当isSendButton!=1时，不显示发红包按钮	
	public Integer total;
	public String notice;//显示在发红包按钮下面的文案
	public String bind_notice;//最后一个红包下面 "去绑定微信" 上面的文案
	public String bind_link_text;//红包跳转到微信的链接文案
	public String redbagHelp;
	public int totalPage;
	public List<MyRedBagShareInfo> redbag_share_lists = new ArrayList<MyRedBagShareInfo>();
	public String highLight;
	public String activityDesc;
}

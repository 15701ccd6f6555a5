/*
 * Holds one page of received red bags together with totals, notice texts and a help string. A
 * newly created instance starts with an empty list rather than null.
 */
package com.mia.miababy.model;

import java.util.ArrayList;
import java.util.List;

public class MyReceivedRedBagContent extends MYData {
	private static final long serialVersionUID = 1L;
	public Integer total;
	public String notice;//显示在马上注册下面的文案
	public String bind_notice;//最后一个红包下面 "去绑定微信" 上面的文案
	public String bind_link_text;//红包跳转到微信的链接文案
	public String redbagHelp;
	public String totalPage;
	public List<MyRedBag> redbag_lists = new ArrayList<MyRedBag>();
}

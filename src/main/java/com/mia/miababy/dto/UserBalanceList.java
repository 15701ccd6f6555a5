/*
 * Response holder for a balance listing: content bundles the BalanceInfo entries with a total
 * balance string, a wap_url and several description strings.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BalanceInfo;

import java.util.ArrayList;

public class UserBalanceList extends BaseDTO {

	private static final long serialVersionUID = 1L;
	public UserBalanceWraper content;
	
	public static class UserBalanceWraper{
		public int tatal;
		public ArrayList<BalanceInfo> balance_list;
		public String total_balance;
		public String wap_url;
		public String lock_desc;
		public String get_desc_1;
		public String get_desc_2;
		public String desc;
		
	}
	
}

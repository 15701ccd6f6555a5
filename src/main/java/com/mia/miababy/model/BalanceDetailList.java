/*
 * Holds a consume list whose entries use the inner BalanceInfo, which shadows the top-level
 * BalanceInfo model inside this file, with amounts and times as strings.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class BalanceDetailList extends MYData {
	public ArrayList<BalanceInfo> consumeList;

	public class BalanceInfo extends MYData {
		public String createTime;
		public String itemImage;
		public String itemName;
		public String orderAmount;
		public String orderCode;
		public int type;
		public String amount;
		public String amountDesc;
		public String timeDesc;
	}
}

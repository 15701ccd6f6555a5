/*
 * One Alipay option read from the fq_ JSON keys into renamed fields, plus isChecked and position,
 * which carry no SerializedName.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class AlipayHBInfo extends MYData {
	private static final long serialVersionUID = 1L;
	public boolean isChecked;
	public int position;
  
	@SerializedName("fq_seller_percent")
	public int aliFqSellerPercent;
	@SerializedName("fq_num")
	public int aliFqNumber;
	@SerializedName("fq_repayment")
	public String aliFqNotice;
	@SerializedName("fq_poundage")
	public String aliFqPoundAage;
}

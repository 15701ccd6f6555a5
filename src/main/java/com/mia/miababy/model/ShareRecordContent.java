/*
 * Plain record of one share: its content and time, the bound user and bind time, a value, a status
 * and coupon details.
 */
package com.mia.miababy.model;

public class ShareRecordContent extends MYData {

	public int shareType;
	public String shareTime;
	public MYShareContent shareInfo;
	public String shareId;
	public String bindTime;
	public MYUser bindUserInfo;
	public double value;
	public int status;
	public String timeWords;  // 领取时间描述
	public String recoveredReason; // 收回原因
	public String couponCode; // 优惠券code
}

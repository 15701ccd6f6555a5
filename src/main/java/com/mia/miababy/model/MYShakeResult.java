/*
 * Result of a shake draw; Gson maps title, threshold, expire_time and reward_type onto name,
 * limit, expire and type, and matches reward_type against ResultType's constant names.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYShakeResult extends MYData {
	private static final long serialVersionUID = 1L;
	@SerializedName("title")public String name;
	@SerializedName("threshold")public String limit;
	@SerializedName("expire_time")public String expire;
	@SerializedName("reward_type")public ResultType type;
	
	public enum ResultType{
		coupon, score, mebean, redbag;
	}
	
}

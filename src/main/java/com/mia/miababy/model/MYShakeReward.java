/*
 * One shake-reward entry: the reward text plus a nickname, which Gson reads from JSON key
 * username.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class MYShakeReward extends MYData {
	private static final long serialVersionUID = 1L;
	public String reward;
    @SerializedName("username")
	public String nickname;
}

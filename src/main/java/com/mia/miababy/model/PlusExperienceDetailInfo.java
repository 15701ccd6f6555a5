/*
 * Holds experience promotion details and its channel list; it implements Serializable directly
 * instead of extending MYData, and its amounts are text.
 */
package com.mia.miababy.model;

import java.io.Serializable;
import java.util.ArrayList;

public class PlusExperienceDetailInfo implements Serializable {
	public int inviteNum;
	public String reward;
	public String totalIncome;
	public String remaindTime;
	public String promotionId;
	public MYImage adImage;
    public String explainUrl;
	public ArrayList<PlusExperienceChannelInfo> channel;
}

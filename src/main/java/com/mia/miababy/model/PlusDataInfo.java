/*
 * Holds one statistics card and picks its title, falling back to a fixed label chosen by plus_type
 * when no title was sent.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

public class PlusDataInfo extends MYData {

	/**
	 * These four codes belong to the type field, not to plus_type.
	 */
	public static final int MIFEN = 1;
	public static final int MEMBER_MANAGER = 2;
	public static final int ORDER = 3;
	public static final int VISIT = 4;


	public int type;
	public String title;
	public float total_income;
	public int today_add;
	public int yesterday_add;
	public int month_add;
	public int total_add;
	public int plus_type;

	public String getTitle() {
	    if (!TextUtils.isEmpty(title)){
	        return title;
        }else {
	        // Only a null or empty title reaches here. plus_type values 1 to 5 each map to a fixed
	        // label, for example 3 gives "下单用户"; any other value gives "".
	        switch (plus_type){
                case 1:
                    return "我的VIP";
                case 2:
                    return "我的SP";
                case 3:
                    return "下单用户";
                case 4:
                    return "访问用户";
                case 5:
                    return "社群VIP";
                default:
                    return "";
            }
        }
    }
}

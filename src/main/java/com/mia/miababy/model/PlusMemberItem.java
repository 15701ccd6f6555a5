/*
 * Holds one member list entry with earnings, counts, coupons and task progress, and decides
 * whether its share button and its title button show.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class PlusMemberItem extends MYData {
	public String amount;
	public String member_icon;
	public String nick_name;
	public String join_time;

    public float reward;             //收益
    public int purchase;             //复购
    public int pre_order;            //预购
    public int contributor;          //贡献值
    public String share_url;
    public int is_share;            //1分享按钮

    public String note;  //备注

	public String title; // 描述类型
    public String url;
    public String user_id;
    public int is_experience;  //是否是体验官
    public ArrayList<MiaUserCouponInfo> user_coupon_info;
    public ArrayList<PlusTaskProgressInfo> task_progress;
    public String recommend_name;
    public String recommend_user_id;
	public int type;
	public int member_count;
	/**
	 * Set on an entry that serves as the bottom hint rather than as a member.
	 */
	public boolean isBottom;  // 是否为底部提示

    public boolean isShowShare() {
        // Only 1 shows the share button; 0 or any other value hides it.
        return is_share == 1;
    }

    public boolean isShowButton(){
        // Any non-empty title shows the button; null or empty hides it.
        return !TextUtils.isEmpty(title);
    }
}

/*
 * Holds one group buy's details: banners, texts, item, member limits, price, countdown, status,
 * joiners, mode flags, coupons and start time. Its helper methods turn these raw integer flags and
 * status codes into yes/no answers. getImages turns the item picture addresses into banner
 * objects. isShowShareDialog combines the creator check with the WAITING status.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GrouponInfo extends MYData {

	/**
	 * These are the groupon_status values; isShowShareDialog compares against WAITING.
	 */
	public static final int WAITING = 1;
	public static final int SUCCESS = 2;
	public static final int FAIL = 3;
    public MYImage activity_banner;
	public MYBannerInfo rule_banner;
    public String title;
    public String notice;
	public String notice_title;
    public String desp_text;
    public String tips;

    public String item_id;
    public String groupon_son_id;
    public String grouponId;
    public int is_max_count;

    public ArrayList<String> item_pic;
    public int min_count;
    public int max_count;
    public float groupon_price;
    public String sale_count;

    public int remaining_second;
    public int groupon_status;
    public String groupon_status_txt;
    public ArrayList<String> joiner_icon;
    public String join_count_txt;
    public ArrayList<GrouponJoinerInfo> joiners;
    public int joined_count;
    public int mode;
    public int is_self_created;
    public int is_free_open;

    public int is_free;

    public String superiorOrderCode;
    public FreeGrouponButtonInfo groupon_button;

    public int lotteryStatus;

    public ArrayList<MYCoupon> coupon_list;

    public long startTime;

    public boolean isOneFenGroupon() {
        // Mode 7 is the only mode treated as the one-fen group buy.
        return mode == 7;
    }

    /**
     * Wraps each picture address in a new banner object and returns a new list on every call. Two
     * addresses give two banners; a null item_pic gives an empty list, not null.
     */
    public List<MYBannerData> getImages(){
        ArrayList<MYBannerData> images = new ArrayList<MYBannerData>();
        int size = item_pic == null ? 0 : item_pic.size();
        for (int i = 0; i < size; i ++) {
            MYBannerData banner = new MYBannerData();
            banner.image_url = item_pic.get(i);
            images.add(banner);
        }
        return images;
    }

    public boolean isCreator() {
        // Only the value 1 counts as self-created; 0 or any other value means not the creator.
        return is_self_created == 1;
    }

    public boolean isShowShareDialog() {
        // Needs both conditions. For example, a creator whose status is SUCCESS (2) gets false.
        return isCreator() && groupon_status == WAITING;
    }

    public boolean isHeadFree() {
        // Only is_free equal to 1 counts as a free group buy for the leader.
        return is_free == 1;
    }

    public boolean isFreeGroupon() {
        // Only is_free_open equal to 1 counts as a free group buy.
        return is_free_open == 1;
    }

    public boolean isHadNotice() {
        // TextUtils.isEmpty treats both null and "" as no notice.
        return !TextUtils.isEmpty(notice);
    }

    public boolean isShowOneFenRewardList() {
        // Only lotteryStatus equal to 1 shows the one-fen reward list.
        return lotteryStatus == 1;
    }
}

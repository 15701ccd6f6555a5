/*
 * Activity record: schedule strings, multi-image post limits, participation counts, images,
 * rewards, rules, calendar styling, tabs and share content. calcActiveStatus reduces active_status
 * to a three-way code, and getCoverImageUrl reads cover_img.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYActive extends MYData {

	private static final long serialVersionUID = 1025044462464960492L;
	/**
	 * Boxed Integer fields stay null when the JSON omits them, while int fields default to 0.
	 */
	public Integer category;
	public String end_time;
	public String title;
	public String brief_desc;
	public int image_count_limit;//多图帖图片数量上限
	public int text_lenth_limit;//多图帖文本上限
	public Integer user_nums;//参与人数
	public Integer img_nums;//晒单数量
	public MYImage cover_img;//封面图像
    public ArrayList<ClearHappyReward> active_award;
    public String active_regular;
    public String active_regular_link;
    public String start_time;
    public int active_status;//活动状态
    public MYImage back_image;
    public String mark_url;//参与活动照片上的活动贴图

    /**
     * The status as an ActiveApi.ActiveStatusType ordinal: active_status 1 not started (0), 3 ended
     * (2), anything else running (1).
     */
    public int calcActiveStatus() {
        // Example: active_status 0 or 2 both land in the running branch and give 1.
        return active_status == 1 ? 0 : active_status == 3 ? 2 : 1;
    }
    public ArrayList<MYLabel> labels;//打卡月份样式
    public String date_color;//日历上的月的颜色
    public String back_color;//打卡日期背景颜色
    public ArrayList<ClearHappyActiveTabInfo> active_tab;
    public ArrayList<MYShareContent> share_info;
    public String introduction;
    public String wap_url;
    public MYImage icon_img;
    public MYImage top_img;

    /**
     * Returns null when cover_img is missing, otherwise MYImage.getUrl().
     */
    public String getCoverImageUrl() {
        return cover_img == null ? null : cover_img.getUrl();
    }
}

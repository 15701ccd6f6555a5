/*
 * Sale-event card data: images, products, share fields and start/end time strings.
 * getRemainTimeState sorts the countdown display into one of three constants, and isShowRemainTime
 * builds on that result. The time helpers parse start_time and end_time through TimeUtils and
 * compare them with the system clock. getStartTime formats a relative start label from string
 * resources.
 */
package com.mia.miababy.model;

import android.text.TextUtils;
import android.text.format.Time;

import com.google.gson.annotations.SerializedName;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.utils.TimeUtils;

import java.util.ArrayList;

public class MYOutlet extends MYData  {
    private static final long serialVersionUID = 1L;
    public MYImage image_index; // 首图
    public String title;
    public String text;
    public ArrayList<String> img_list;
    public Integer isSetBgColor;
    public String firstProductImageUrl; //分享内容的第一件商品的首图url

    public String start_time;   // 预告开始时间
    public String end_time;     // 预告结束时间
    public String app_url;      // 跳转url

    public String webUrl;       // 网页链接-- 分享链接

    public String orank;        // 分片顺序 0:商品在前 1:图片在前
    public String image_logo; // 品牌角标
    @SerializedName("platform_name") public String flag; // 角标标记
    /**
     * Products come from the JSON key "outlet_items".
     */
    @SerializedName("outlet_items") public ArrayList<MYProductInfo> products;
	public int special_system_type; // 专场类型

    public String discount;
    public String discount_desc;

    public String state_desc;   //提前预告状态
    public static final int REMAIN_TIME_SHOW = 0; //显示
    public static final int REMAIN_TIME_HIDE = 1;  //隐藏
    public static final int REMAIN_TIME_OVER = 2;  //提前展示文案状态

    /**
     * A non-empty state_desc always gives REMAIN_TIME_OVER. Otherwise, REMAIN_TIME_SHOW needs both
     * start_time and end_time, and a missing one gives REMAIN_TIME_HIDE. For example, with an
     * empty state_desc, a start time and no end time, the result is HIDE.
     */
    public int getRemainTimeState(){
        if(TextUtils.isEmpty(state_desc)) {
            return TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time) ? REMAIN_TIME_HIDE : REMAIN_TIME_SHOW;
        }
        return REMAIN_TIME_OVER;
    }

    public boolean isShowRemainTime(){
        // Calls getRemainTimeState twice; it is true exactly when the state is not
        // REMAIN_TIME_HIDE.
        return getRemainTimeState() == REMAIN_TIME_OVER || getRemainTimeState() == REMAIN_TIME_SHOW;
    }

    public String getShareDescription() {
    	// Falls back to the title when text is empty.
    	return TextUtils.isEmpty(this.text) ? this.title : this.text;
    }

    public String getShareImageUrl() {
    	// Prefers the first product's image, then the image_index URL, and returns null when both
    	// are missing.
    	return TextUtils.isEmpty(this.firstProductImageUrl) ? (this.image_index != null ? this.image_index.getUrl() :  null) : this.firstProductImageUrl;
    }

    public boolean isStarted() {
        // A start time equal to the current time already counts as started.
        return TimeUtils.parseDateTime(this.start_time) <= System.currentTimeMillis();
    }
    public boolean isEnded() {
        // An end time equal to the current time already counts as ended.
        long endTime = TimeUtils.parseDateTime(this.end_time);
        return System.currentTimeMillis() >= endTime;
    }

    public String getStartTime() {
        // Picks the today, tomorrow or day-after-tomorrow label in that order, and otherwise gives
        // a full date. Time.month is zero-based, so month 2 is shown as 3.
        Time time = TimeUtils.toTime(this.start_time);
        if(TimeUtils.isToday(time)) {
            return ResourceStrings.getString(R.string.outlet_start_time_today, time.hour, time.minute);
        }
        else if(TimeUtils.isTomorrow(time)) {
            return ResourceStrings.getString(R.string.outlet_start_time_tomorrow, time.hour, time.minute);
        } else if(TimeUtils.isAfterTomorrow(time)) {
            return ResourceStrings.getString(R.string.outlet_start_time_the_day_after_tomorrow, time.hour, time.minute);
        }
        return ResourceStrings.getString(R.string.outlet_start_time, time.month + 1, time.monthDay, time.hour, time.minute);
    }

	// 普通专场类型且有跳转url时通过url打开专场
    public boolean isStartOutletByUrl() {
		// Any non-zero special_system_type gives false, even when app_url is set.
		return !TextUtils.isEmpty(this.app_url) && this.special_system_type == 0;
	}

	/**
	 * 是否有跳转url的专场内容
	 */
	public boolean isSubjectOutlet(){
		// Unlike isStartOutletByUrl, this ignores special_system_type.
		return !TextUtils.isEmpty(this.app_url);
	}

}

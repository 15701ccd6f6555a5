/*
 * Models one free-buy lottery event parsed from JSON, with several keys renamed through Gson. The
 * start, end and open times are text. TimeUtils parses them again on every call and compares them
 * with the device clock. getActionText picks the button label from these checks in a fixed order.
 * Of the winners list, only the first two entries are exposed.
 */
package com.mia.miababy.model;

import android.text.format.Time;

import com.google.gson.annotations.SerializedName;
import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;
import com.mia.miababy.utils.TimeUtils;

import java.util.ArrayList;

public class MYFreeBuy extends MYData {
    private static final long serialVersionUID = 1L;

    public String title; // 商品名称

    public String open_time; // 开奖时间
    public String end_time; // 最后参与时间
    public String start_time; // 开始时间
    public int is_join; // 当前用户是否参与，1:未参与；2参与

    public String small_img; // 列表小图
    public String big_img; // 详情大图

    @SerializedName("panic_buying_price")
    public double salePrice; // 价格
    @SerializedName("original_price")
    public double marketPrice; // 市场价

    @SerializedName("persons")
    public int soldCount; // 已报名人数

    @SerializedName("lottery_info")
    public ArrayList<Winner> winners;

    @SerializedName("bonus_img")
    public Image giftImage;

    public MYFreeBuy() {
    }

    /**
     * The check is inclusive, so at the exact end instant the event already counts as ended.
     */
    public boolean isEnded() {
        long endTime = TimeUtils.parseDateTime(this.end_time);
        long currentTime = System.currentTimeMillis();
        return currentTime >= endTime;
    }

    public boolean isStart() {
        long startTime = TimeUtils.parseDateTime(this.start_time);
        long currentTime = System.currentTimeMillis();
        return currentTime >= startTime;
    }

    public boolean isOpened() {
        long opentime = TimeUtils.parseDateTime(this.open_time);
        return System.currentTimeMillis() >= opentime;
    }

    public boolean isJoin() {
        return this.is_join == 2;
    }

    /**
     * Order decides the label: not started first, then opened, then ended, then joined. An event
     * past both open_time and end_time shows the opened text. With start past, open still ahead,
     * end past and is_join 2, the result is the ended text, not joined.
     */
    public String getActionText() {
        if (!this.isStart()) {
            Time time = TimeUtils.toTime(this.start_time);
            // Time.month is zero-based, hence the +1: a March start has month 2 and is shown as 3.
            return ResourceStrings.getString(R.string.free_buy_action_unstart, time.month + 1, time.monthDay, time.hour, time.minute);
        }

        if (this.isOpened()) {
            return ResourceStrings.getString(R.string.free_buy_action_opened);
        }

        if (this.isEnded()) {
            return ResourceStrings.getString(R.string.free_buy_action_ended);
        }

        if (this.isJoin()) {
            return ResourceStrings.getString(R.string.free_buy_action_joined);
        }

        return ResourceStrings.getString(R.string.free_buy_action_started);
    }

    /**
     * Returns null rather than throwing when the list is absent or empty.
     */
    public Winner getWinner0() {
        if (this.winners != null && !this.winners.isEmpty()) {
            return this.winners.get(0);
        }

        return null;
    }

    /**
     * Needs at least two winners; with only one it returns null.
     */
    public Winner getWinner1() {
        if (this.winners != null && this.winners.size() >= 2) {
            return this.winners.get(1);
        }

        return null;
    }

    public static class Image {
        public String url;
        public int width;
        public int height;
        public Image() {}
    }

    public static class Winner {

        @SerializedName("lottery_code")
        public String code;

        @SerializedName("lottery_user_id")
        public String userid;

        @SerializedName("lottery_user_name")
        public String username;

        public Winner() {
        }

    }
}

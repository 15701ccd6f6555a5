/*
 * Tab data for the seckill page: time tabs, rule link, seconds until the next refresh and share
 * content.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SecondKillTabInfo extends MYData{

    // 秒杀时间列表
    @SerializedName("time_line") public ArrayList<SecondKillTimeLineInfo> mSecondTabTimeLine;
    // 秒杀规则
    @SerializedName("seckill_rule_url") public String seckillRule;
    // 离下次刷新页面剩余时间
    @SerializedName("next_refresh_second") public int nextRefreshSecond;
    // 分享信息
    @SerializedName("share_info") public MYShareContent shareInfo;
}

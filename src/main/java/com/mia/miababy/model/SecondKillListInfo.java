/*
 * Response for a seckill list page, mapped from JSON names by SerializedName: running state and
 * countdown, time tabs, assembled entries, rule link, share content and product total.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SecondKillListInfo extends MYData {

    @SerializedName("is_seckilling") public int isSeckilling;
    @SerializedName("remaining_second") public int remainingSecond;
    /**
     * startTime has no SerializedName, so it binds only to a JSON key of the same name.
     */
    public long startTime;
    // 秒杀时间列表
    @SerializedName("time_line") public ArrayList<SecondKillTimeLineInfo> mSecondTabTimeLine;
    // 秒杀商品列表
    @SerializedName("seckill_assemble_list") public ArrayList<SecondKillAssembleInfo> mProductList;
    // 秒杀规则
    @SerializedName("seckill_rule_url") public String secKillRuleUrl;

    @SerializedName("promotion_share") public MYShareContent shareInfo;
    // 当前秒杀的商品总数
    @SerializedName("total") public int totalProductCount;

    /**
     * Only isSeckilling 1 means started; 0 or any other value reads as not started.
     */
    public boolean isStart() {
        return isSeckilling == 1;
    }
}

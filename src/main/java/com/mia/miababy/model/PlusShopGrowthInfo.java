/*
 * Shop growth data: a total, a float level gap with tip text, a float percent, and a titled list
 * of growth channel items. It also holds rights text, a detail URL and two int status codes that
 * gate upgrade and click behaviour.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class PlusShopGrowthInfo extends MYData {
    public String total;
    public float level_diff;
    public String diff_tips;
    public float percent;
    public ArrayList<PlusShopGrowthItemInfo> earn_growth_channel;
    public String rights;
    public String detail_url;
    public String earn_growth_title;
    //SPRO店铺升级状态：0旧店铺 1可申请升级 2待审核
    public int spro_upgrade;
    // 高级资产触发元素值；0-不可点击（请升级到SPRO），1-可点击
    public int is_click;
}

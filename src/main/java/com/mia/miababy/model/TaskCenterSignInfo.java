/*
 * Sign-in summary: total, bean amounts, weekly prize, a per-day list, a rule link and share info.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskCenterSignInfo extends MYData {
    public int sign_total;
    public String mibean_num;
    public int week_prize;
    /**
     * SerializedName maps the JSON key sign_data onto this plural field name.
     */
    @SerializedName("sign_data")
    public ArrayList<TaskCenterSignDataInfo> sign_datas;
    public String prize_mibean_str;
    public String mibean_rule_url;
    public TaskShareInfo share_info;


}

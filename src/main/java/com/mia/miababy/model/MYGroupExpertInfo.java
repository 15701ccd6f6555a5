/*
 * Ranking entry for a group expert: the user, their subjects, month and day growth values, current
 * rank, and month and day post counts.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class MYGroupExpertInfo extends MYData {

    public MYUser user_info;

    public ArrayList<MYSubject> subject_list;

    public Integer month_exp_increase; // 月成长值

    public Integer day_exp_increase; // 日成长值

    public int index; // 当前排名

    public int month_pub_count; // 本月贴数

    public int day_pub_count; // 日贴数

}

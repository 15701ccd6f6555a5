/*
 * One ranking row: WeChat icon and nickname, int user id, recruit count as a string, a real_plus
 * int and the rank.
 */
package com.mia.miababy.model;

public class PlusRecruitRankInfo extends MYData{
    public String weixin_icon;
    public String weixin_nickname;
    public int user_id;
    public String recruit_num;
    public int real_plus;
    public int rank;
}

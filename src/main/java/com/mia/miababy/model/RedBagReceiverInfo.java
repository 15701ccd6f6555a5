package com.mia.miababy.model;

/**
 * Red packet receiver rule with amount and count limits.
 */
public class RedBagReceiverInfo extends MYData{

    // 1(normal_user, "（普通用户）"), 8(only_iphone_user, "（仅iPhone用户）"), 22(only_ios_user, "（ios用户）"), 23(only_android_user, "（安卓用户）");
    public int type;
    public String title; //title
    public String discount_desc; //副标题
    public float discount; //6折
    public float maxAmount; //理论最大值
    public int maxNum; //理论最大数量
    public int normalMaxNum; //第一页默认显示最大数量
    public boolean isCheck; //是否被选中
    public float minAmount; //理论最小金额
    public int minNum; //理论最小数量
    public float normalMinAmount; //第一页默认显示最小金额
    public float normalMaxAmount;
    public int normalMinNum; //第一页默认显示最小数量
    public String desc; //提示语
}

package com.mia.miababy.model;

/**
 * Money is meant to carry two decimal places; pic is a bare hash.
 */
public class MiaVipTipInfo extends MYData {
    public double money; // 对应金额，保留小数点后两位
    public String identity_string; // 身份文案
    public String pic; // 首页图片的hash码,不含开始http、https 的，不含CND 路径，不含webp后缀的。

}

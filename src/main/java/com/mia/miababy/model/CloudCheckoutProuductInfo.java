/*
 * One product line: pay and sale prices as strings, the name, image, quantity, a gift flag, the
 * selectable item sizes and a tip about them. packDetailId is an int here, while
 * CloudCheckoutParams carries it as a string.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class CloudCheckoutProuductInfo extends MYData {

    /***
     * 收入总价
     */
    public String payPrice;

    /**
     * 单价
     */
    public String salePrice;

    /**
     * 云集商品名称
     */
    public String cloudProductName;

    /**
     * 0-什么也不返回；1-认证返回用户绑定手机号；2-认证返回抬头及税号
     */
    public int packDetailId;

    /**
     * 图片
     */
    public String imgUrl;

    /**
     * 商品数量
     */
    public int qty;

    /**
     * 是否是赠品
     */
    public int isGift;

    /**
     * 支持的颜色
     */
    public ArrayList<String> itemSizes;

    /**
     * 提示哪些颜色是可选择的
     */
    public String itemSizeTip;

    public String totalPayPrice;
}

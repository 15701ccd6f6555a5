/*
 * Group buy product as used in special, search and category lists. Prices arrive as strings and
 * are formatted through NumberFormatter.format3, and several int flags become booleans by
 * comparing with 1 or by a threshold.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.miababy.utils.NumberFormatter;

/**
 * <pre>
 * 拼团商品详情
 * 包含专场详情的product_list，搜索结果的结果，分类页的product_list
 * </pre>
 */
public class GrouponProductInfo extends MYData{

    public String sku;
    public String groupon_son_id;
    public String name;
    public String picture;
    public String groupon_price;
    public String groupon_price_tip;
    public String sale_price;
    public int remaining_stock;
    public String max_buy;
    public int is_new;
    public String special_promotion_desc;
    public MYImage mark_url;

    public int type; //拼团类型 0 普通单独购买 2 普通拼团 3拆红包拼团1分购

    public int min_person; //组团人数
    public long startTime;

    public int remaining_second; //拼团结束时间
    public int is_free; //1分购 1 是 0不是


    public int is_self_value; //1 自营

    public int colour_nums;//颜色数量

    public String m_detail_icon;
    public String intro; //新人专享和1分购需要

    public String pro_discount; // 内购人数
    public String extend_f;

    public String button_tip;// 1分购的倒计时按钮文案
    public String sold_words;// 内购或者1分购的商品详情页的倒计时文字
    public int is_sellout;//内购中是否卖完

    public String getSingleSalePrice(){
        return NumberFormatter.format3(this.sale_price);
    }

    public String getGrouponSalePrice(){
        return NumberFormatter.format3(this.groupon_price);
    }

    /**
     * Only is_sellout equal to 1 counts as sold out; 0 or any other value gives false.
     */
    public boolean isSellout(){
        return this.is_sellout == 1;
    }

    public boolean isSelf(){ return is_self_value == 1;}

    /**
     * Returns the label 自营 for 1 and 非自营 for every other value, matching isSelf.
     */
    public String getIsSelfStr(){ return is_self_value == 1 ? "自营":"非自营"; }

    /**
     * Colour count shows only for two or more colours: 1 gives false, 3 gives true.
     */
    public boolean isShowColorNums(){return colour_nums > 1; }

    /**
     * Any non-empty pro_discount marks a discount; null or empty gives false.
     */
    public boolean isDiscount() {
        return !TextUtils.isEmpty(pro_discount);
    }
    public String sold_num;

    public String special_sign;
}

/*
 * Package product shown in a brand shop, with prices kept as strings, an optional gift and two
 * derived checks on status and discount text.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

public class BrandShopPackageProductInfo extends MYData {



    public String top_pic;          //顶部图片
    public String market_price;     //市场价
    public String package_price;    //套装价
    public String promotion_range;  //折扣
    public String name;             //商品名称（套装名）
    public String target_url;       //商品链接
    public String description;      //商品描述
    public BrandShopGiftInfo gift_item;        //赠品
    public String feature;          //标签
    public String sale_price;       //售卖价
    public String growth_value;     //成长值
    public String total_sale;       //已售多少套
    public String pic;              //商品图片
    public int status;              //商品的状态  0:已经过期
    public int position;            //当前商品在整个列表里面的位置，每个Brand均是重头开始
    public String extend_f;         //商品的品牌id和父品牌id
    public String pro_discount;//折扣文字

    /**
     * Only status 0 counts, and an int status never assigned is also 0, so it reads as sold out.
     */
    public boolean isSoldOut() {
        return this.status == 0;
    }

    public boolean isDiscount() {
        // True when pro_discount is neither null nor empty.
        return !TextUtils.isEmpty(this.pro_discount);
    }
}

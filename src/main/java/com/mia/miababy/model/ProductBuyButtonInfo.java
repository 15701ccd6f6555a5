/*
 * Carries the display texts, target link and colors for a product's buy button, plus an int type
 * code that every predicate method reads to decide which buy flow the button starts. The
 * predicates are plain equality checks and they overlap: code 13 satisfies both
 * isSecondKillSubscribe and isSubscribe, and codes 16 and 17 satisfy toppickNoCanBuy,
 * toppickNotBuy and isNotClick. Codes 19, 20, 23, 26, 29, 30, 32, 33 and 34 are tested here but
 * are not listed in the type field's note.
 */
package com.mia.miababy.model;

import java.io.Serializable;

public class ProductBuyButtonInfo implements Serializable {
    public String display_text;// 宝妈试用价为￥xx元，立即申请试用/加入购物车 显示----  ￥xx元
    public String display_main_text; //  宝妈试用价 or 宝贝试用价
    public String display_main_text2;
    public String display_son_text; //  加入购物车  or 立即申请试用
    public String product_id;
    public String mapping_url; //跳转地址
    public int bg_color;
    public int buyActionType;
    public int dialog_sure_btn_color; // 1-- 黄色    2-- 红色
    public int type;// 1—加入购物车商品     2—可直接立刻下单商品    3—不能加入购物车无货或下架商品   4—不能购买商品
                    // 5—尺码颜色分类且无货商品  6—拼团商品 7—拼团已售罄  8—拼团已下架 9-拼团上新商品（跳转拼团品集合页）
                    // 10—今日手滑及r2拼团全开，当日手滑开，r2未开  11-美豆购买
                    // 12—秒杀已开售，可进入秒杀商品购买  13—秒杀未开售，可进入预约秒杀
                    // 14—秒杀已结束，不可购买 15—妙物试读 16-toppick不可购，内详   17-toppick不可购，大促聚焦预热
                    // 18-r2拼团在秒杀开启前outlet_type =1时属于常规拼团的状态同6，秒杀开启后结束前秒杀预约单属于秒杀预约的6，秒杀预约单在秒杀结束前属于秒杀已开售12；大促尾款变blue或者type=18的时候，前端按键进行拼团，进行尾款支付的流程同11，同步调用支付流程

    public boolean isAddCart() {
        // Codes 1 and 5 both count as add-to-cart, so a code 5 button also takes the cart path.
        return type == 1 || type == 5;
    }

    public boolean isDirectCheckout() {
        return type == 2;
    }

    public boolean isMiBeanCheckout() {
        return type == 11;
    }

    public boolean toppickNoCanBuy() {
        return type == 16 || type == 17;
    }

    public boolean toppickTestSale() {
        return type == 15;
    }

    public boolean toppickNotBuy() {
        return type == 16 || type == 17;
    }

    public boolean isSubscribeProduct() {
        return this.type == 19;
    }

    public boolean isCancelSubscribeProduct() {
        return this.type == 20;
    }

    public boolean isGrouponBuy() {
        return this.type == 6 || this.type == 7 || this.type == 8 || this.type == 10 || this.type == 18;
    }

    public boolean isSecondKillBuy() {
        return this.type == 12;
    }

    public boolean isSecondKillSubscribe() {
        return this.type == 13;
    }

    public boolean isSubscribe() {
        // The subscribe states span 13, 19, 20 and 29; use isSecondKillSubscribe to single out 13.
        return this.type == 13 || this.type == 19 || this.type == 20 || this.type == 29;
    }

    public boolean isOldUserBuy() {
        return this.type == 30;
    }

    public boolean isNotClick(){
        // This is the same set as isNoCanBuy plus 16 and 17, so a toppick button can be
        // unclickable while isNoCanBuy still returns false.
        return type == 3 || type == 4 || type == 14 || type == 16 || type == 17 || type == 23;
    }

    public boolean isNoCanBuy() {
        return this.type == 3 || this.type == 4 || type == 14 || type == 23;
    }

    public boolean isDepositPreSale() {
        return this.type == 26;
    }

    public boolean isInvitePreSale() {
        return this.type == 34;
    }

    public boolean isOwnBuy() {
        return this.type == 32;
    }

    public boolean isShare() {
        return this.type == 33;
    }

}

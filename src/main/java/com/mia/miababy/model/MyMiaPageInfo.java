/*
 * Models the personal-center page payload: asset figures, background image, plus-membership entry
 * and rewards, functional area items and banners. The getters turn raw fields into display values
 * and guard against a missing user_asset_info by returning "0", "" or a unit string filled with
 * "". The coupon, balance and red-bag getters format through ResourceStrings, so the figure is
 * embedded in a localized unit text. The extend button is exposed only when both its url and its
 * title are non-empty.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.mia.commons.util.ResourceStrings;
import com.mia.miababy.R;

import java.util.ArrayList;

public class MyMiaPageInfo extends MYData {

    public Assets user_asset_info;
    public String pack_year_url;
    public MYImage background_pic;
    public String plus_reward_text;
    public String plus_reward_id;
    public String buy_plus_url;
    //个人主页外链按钮（为null就不展示按钮）
    public PersonalExtendButton extend_button;
    //1：展示plus入口 0：不展示( 如果show_plus_icon为空也不展示)
    public int show_plus_icon;
    public MyMiaFinanceInfo mashang_finance_info;
    //个人中心功能区域
    public ArrayList<UserCenterItem> functional_area ;
    //我的拼团的icon标签
    public String my_groupon_icon_tag;
    //会员特权的icon标签
    public String member_icon_tag;
    /**
     * As a non-static inner class, each Assets instance is tied to an enclosing MyMiaPageInfo. The
     * figures are kept as strings and passed to the formatting getters unchanged, and show_cash is
     * the one int field.
     */
    public class Assets extends MYData{
        public String mibean;
        public String coupon;
        public String self_saving;
        public String redbag;
        public String balance;
        public String onway_sale; // 送货入户数量
        public String current_sale;
        public String current_self_sale; // 当月自营的销售额
        public String total_sale;
        public String redbag_desc; // 红包描述文案
        public String brand_income; // 品牌收入
        public String share_income; // 分享赚收入
        public String account_cash; // 仓库余额
        public String bonuses_sale; // 跨境销售笔数
        public String view_product; // 查看商品
        public String current_wp_sale; // 代发订单最新销售
        public String member_card; // 新版vip
        public String dayIncome; //今日收益
        public String currentIncome; //本月收益
        public int show_cash;


        public String coupon_amount;
    }

    /**
     * A missing background picture gives "" rather than null.
     */
    public String getBgImageUrl() {
        return background_pic == null ? "" : background_pic.getUrl();
    }

    // 美豆
    public String getMiBean() {
        // Returns "0" only when the whole asset block is missing. A present block with a null
        // mibean yields null.
        return user_asset_info == null ? "0" : user_asset_info.mibean;
    }

    // 优惠券
    public String getCoupon() {
        // With no assets the unit text is still built, with an empty argument in place of the
        // count, so callers always get a formatted string.
        return user_asset_info == null ? ResourceStrings.getString(R.string.mymia_coupon_unit, "") : ResourceStrings.getString(R.string.mymia_coupon_unit, user_asset_info.coupon);
    }

    // 余额
    public String getBalance() {
        return user_asset_info == null ? ResourceStrings.getString(R.string.mymia_balance_unit, "") : ResourceStrings.getString(R.string.mymia_balance_unit, user_asset_info.balance);
    }

    // 红包
    public String getRedBag() {
        return user_asset_info == null ? ResourceStrings.getString(R.string.mymia_redbag_unit, "") : ResourceStrings.getString(R.string.mymia_redbag_unit, user_asset_info.redbag);
    }

    public String getRedBagDesc() {
        return user_asset_info == null ? "" : user_asset_info.redbag_desc;
    }

    public String getVipCardUrl() {
        return user_asset_info == null ? "" : user_asset_info.member_card;
    }
    public boolean isShowBuyPlusEnter(){
        // Any value other than 1 hides the entry, including the default 0 when the field is
        // absent.
        return show_plus_icon == 1;
    }

    public PersonalExtendButton getExtendButton(){
        // Returns null instead of a partly filled button, so callers can treat null as "don't
        // show".
        if(extend_button != null && !TextUtils.isEmpty(extend_button.url) && !TextUtils.isEmpty(extend_button.title)){
            return extend_button;
        }
        return null;
    }

    //此为plus会员身份使用的
    public ArrayList<PlusRewardInfo> plus_reward_info;
    /**
     * Also a non-static inner class, so each instance belongs to an enclosing page object.
     */
    public class PlusRewardInfo extends MYData{
        public String plus_reward_id;
        public String plus_reward_text;
    }

    public ExperienceBanner experience_banner;
    public class ExperienceBanner extends  MYData{
        public int button_type ;//0：去开通 1:去分享
        public String target_url;
        public String word_one ;
        public String word_two ;
        public String tips_one ;
        public String tips_two ;
        public String button_word ;
        public String share_title ;
        public String share_icon ;
    }
}

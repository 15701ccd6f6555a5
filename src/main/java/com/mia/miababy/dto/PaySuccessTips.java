/*
 * Holds the parsed content of a pay-success payload. Gson fills the nested PaySuccessTipsWrapper
 * from the content key, and the outer getters and isShow flags only read from it. Every accessor
 * checks tips for null first, so a payload with no content yields null strings and objects and
 * false flags rather than throwing. Some flags need a switch field plus a positive amount; others
 * only test whether an object is present.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MiaPayBrandInfo;
import com.mia.miababy.model.OrderExtractCashShareInfo;
import com.mia.miababy.model.OrderPresaleInfo;
import com.mia.miababy.model.OrderWithDrawBannerInfo;
import com.mia.miababy.model.OrderWithDrawPopInfo;
import com.mia.miababy.model.PaySuccessLotteryInfo;
import com.mia.miababy.model.PushShareRedbag;
import com.mia.miababy.model.ReceiverInfo;
import com.mia.miababy.model.RedbagRewardInfo;

import java.util.ArrayList;
import java.util.List;

public class PaySuccessTips extends BaseDTO {
    private static final long serialVersionUID = 1781619009829880327L;

    /**
     * 订单支付后提示语
     */
    @SerializedName("content")
    public PaySuccessTipsWrapper tips;

    /**
     * Returns the value parsed from the pay_words key, not pay_tips, because the wrapper field
     * tips is remapped by its annotation.
     */
    public String getTips(){
        return this.tips == null?null:this.tips.tips;
    }

    public String getPayNotice(){
        return this.tips == null?null:this.tips.pay_notice;
    }

    /**
     * 发货人信息
     */
    public ReceiverInfo getUserInfo(){
        return this.tips == null?null:this.tips.receiver_info;
    }

    public MYBannerInfo getBannerInfo(){
        return this.tips == null?null:this.tips.extend_banner;
    }

    public WordsLink getWordsLink() {
        return this.tips == null?null:this.tips.go_shoping;
    }

    /**
     * 大白有礼
     */
    public boolean isShowCoupon(){
        // Both the switch and a positive amount are needed: coupon_is_open 1 with money 0 gives
        // false, and any switch value other than 1 gives false whatever the amount.
        return this.tips == null?false:(tips.coupon_is_open == 1 && tips.money > 0);
    }

    /**
     * 新好友有礼
     */
    public boolean isShowNewRedbag(){
        return this.tips == null?false:tips.redbag_reward != null;
    }

    /**
     * 判断是否虚拟订单，3自动提货
     */
    public boolean isVirtualOrder(){
        return this.tips == null?false:tips.is_virtual_order == 3;
    }

    /**
     * 新人红包活动
     */
    public boolean isShowRedBag() {
        // All three checks must pass, and redbag is tested for null before its share money is
        // read, so redbag_is_open 1 with no redbag object gives false without a
        // NullPointerException.
        return this.tips == null?false: (tips.redbag_is_open == 1 && tips.redbag != null && tips.redbag.redbag_share_money > 0);
    }

    /**
     * Only the presence of withdraw_pop decides this flag; none of its contents are checked.
     */
    public boolean isShowOrderWithDrawPop() {
        return this.tips == null?false: (this.tips.withdraw_pop != null);
    }

    /**
     * 大容量
     */
    public boolean isShowWechatPop(){
        return this.tips == null?false:tips.applet_brand_info != null;
    }

    public boolean isShowLotteryPop(){
        return this.tips == null?false: tips.lottery != null;
    }

    public boolean isShowOrderWithDrawBanner(){
        return this.tips == null?false: tips.withdraw_banner != null;
    }

    /**
     * Raw fields of the content object; a field without an annotation takes its JSON key from its
     * own name.
     */
    public static class PaySuccessTipsWrapper {
        public String pay_tips; //支付完成页底部的一行描述
        public int type;
        public int coupon_is_open;
        public float money;//"大白有礼 +10.0元",
        public String mibean_content;//"蜜豆 +400颗",
        public String popups_title;//"恭喜您又赚到东西了哦",
        public String popups_content;//"狂撒920元红包就是这么简单",
        public String button_text;//"立即邀请",
        public String recharge_url;//"充值地址",
        public WordsLink go_shoping;
        public ReceiverInfo receiver_info;//发货人信息
        @SerializedName("pay_words")
        public String tips; //支付完成页顶部的一行小字描述
        public int redbag_is_open;// 新人红包活动
        @SerializedName("push_share_redbag")
        public PushShareRedbag redbag;
        public String jump_url;
        public MYBannerInfo extend_banner;// 大促banner
        public int is_virtual_order;// 转账
        public String pre_education;// 转账
        public String groupon_url;// 拼团
        public String groupon_son_id;// 拼团

        public RedbagRewardInfo redbag_reward;//新好友有礼

        /**
         * Starts as an empty list, so it stays non-null when the payload leaves the key out.
         */
        public List<MYShareContent> share_info = new ArrayList<MYShareContent>();
        public MiaPayBrandInfo applet_brand_info;
        public PaySuccessLotteryInfo lottery;
        public OrderWithDrawPopInfo withdraw_pop;// 首购提现引导弹窗
        public OrderExtractCashShareInfo withdraw_share_info;// 首购提现引导 分享信息
        public OrderWithDrawBannerInfo withdraw_banner;// 首购返现提示
        public OrderPresaleInfo presale_pay_stage;
        public String pay_notice;
    }

    public static class WordsLink {
        public String words;
        public String url;
    }
}

/*
 * Recommendation card on the home feed; type selects which nested card object applies, and each
 * predicate checks one type code.
 */
package com.mia.miababy.model;

import com.google.gson.annotations.SerializedName;

public class HomeRecommendCardInfo extends MYData {

    public int position;
    public int type;
    public String from; // 卡片跳转链接，头条专区使用
    public String model_id;//注意需要string类型
    public String category_id;
    public String rec_info;

    public MYOutlet outlets_card; // 妈妈专享
    /**
     * Filled from the single_card key.
     */
    @SerializedName(value = "single_card")
    public HomeRecommendSingleProductInfo single_product_card;
    public MYProductTopListInfo rank_card;//热销榜
    public HomeRecommendPromotionInfo promotion_card;//爆品专享
    public MYProductDetailBrandExtendInfo brand_card;
    public HomeContentCardInfo content_card; // 内容卡片(7)
    public HomeRecommendBannerInfo banner_card; //banner卡片(8)
    public HomeBrandSecondKillInfo brand_senkill_card;

    public boolean isShowTopGap;



    public boolean outletCard(){
        return type==3;
    }

    public boolean brandCard(){
        return type==5;
    }

    public boolean promotionCard(){
        return type==4;
    }

    public boolean singleProductCard(){
        return type==1;
    }

    public boolean rankCard(){
        return type==2;
    }

    public boolean contentCard(){
        return type == 7;
    }

    public boolean bannerCard() {
        return type == 8;
    }

    public boolean bannerSecondKillCard() {
        return type == 9;
    }

    public boolean isValid() {
        // Accepts 1 to 5, 7, 8 and 9, exactly the codes the predicates above test; 0, 6, negatives
        // and 10 or more are invalid.
        return (type > 0 && type <= 5) || type == 7 || type == 8 || type == 9;
    }


}

/*
 * Top-level product detail response. It aggregates styles, product info, shop, config, tags,
 * benefits, attributes, store, ratings, recommendations, brand and share data, and many fields
 * take JSON keys that differ from their names. The helpers read the item_conf object and the
 * benefit list, and they guard against a null or empty source. Each helper returns false or null
 * when its source is absent.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

//商品详情
public class MYProductDetail extends MYData {

	@SerializedName("item_brief_list") public ArrayList<MYProductDetailBuyInfo> buyInfo;
	@SerializedName("plus_item_brief_list") public ArrayList<MYProductDetailBuyInfo> plusBuyInfo;
	@SerializedName("product_info") public MYProductDetailInfo productDetailInfo;
	@SerializedName("shop_info") public MYShopInfo shopInfo;
	@SerializedName("item_conf") public MYItemConf confInfo;
	/**
	 * Mapped from "item_url".
	 */
	@SerializedName("item_url") public String WapUrl;
	@SerializedName("m_detail_icon") public String customMark;
	@SerializedName("tag_list") public ArrayList<MYTagInfo> tagInfos;
    @SerializedName("benefit_list") public ArrayList<ProductBenefits> benefits;
	public MYSuningBenefits suning_benefit_list;
	@SerializedName("item_params") public ArrayList<MYAttribute> attributes;
	@SerializedName("store_info") public MYProductDetailStoreInfo storeInfo;
	public ArrayList<MYAttribute> item_notice_list;
	public ArrayList<RollingKoubei> rolling_koubei;
	public MYProductPropertyInfo property;
	/**
	 * Mapped from "multi_suit"; it shares a type with property and item_recommend.
	 */
	@SerializedName("multi_suit") public MYProductPropertyInfo spu_list;
	public String license_url;
	public MYImage activity_banner;
	public MYProductDetailRateInfo normal_koubei;
	public MYProductDetailRateInfo plus_koubei;
	public MYProductPropertyInfo item_recommend;
	public MYProductDetailBrandExtendInfo brand_extend_info;
    public MYProductBusinessInfo business_info;
    public MYPlusActivityInfo plus_sales_activity_info;
	public MYProductShareInfo item_share_info;

    public boolean isShowWish() {
        // False when the config is missing; only is_wish 1 shows it.
        return this.confInfo != null && this.confInfo.is_wish == 1;
    }

	/**
	 * Non-static inner class, so an instance needs an enclosing MYProductDetail.
	 */
	public class RollingKoubei extends MYData{
		public String content;
		public String icon;
	}

	public boolean isUseXiaoNeng() {
		// True only when customer_type is 1; a null config gives false.
		return this.confInfo != null && this.confInfo.customer_type == 1;
	}

	public String getCustomerUrl() {
		// An empty URL yields null, not an empty string.
		if(this.confInfo != null && !TextUtils.isEmpty(this.confInfo.customer_url)) {
			return this.confInfo.customer_url;
		}
		return null;
	}

	public boolean isShowCustomer() {
		return this.confInfo != null && this.confInfo.is_customer == 1;
	}

	public String getPromotionDesc() {
		// Only the first benefit's description is used; it is null when the list is null or empty.
		if(this.benefits != null && this.benefits.size() > 0) {
			return this.benefits.get(0).benefit_des;
		}
		return null;
	}
}

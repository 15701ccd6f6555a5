/*
 * Core product info for the detail page: images, names, brand, rates, share fields, SPU data and
 * question data. Flag ints are turned into booleans by helpers that compare them with 1. Text
 * helpers pick a fallback when the preferred field is empty.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MYProductDetailInfo extends MYData {
	public ArrayList<MYImage> item_top_pics;
	public ArrayList<MYImage> detail_pic_list;
	public String name;
	public String name_added;
    public String pre_sale_string;

	@SerializedName("item_brand_info") public MYBrand brand;
	public MYBannerInfo certified_guarantee;
	public String pick_factory_url;
	public String pick_factory_name;
	@SerializedName("wap_consult")
	public String faqUrl;
	@SerializedName("county_info") public MYCountyInfo countyInfo;
	public String top_video;
	public String four_category_id;
	public String suning_code;

	/**
	 * Mapped from "koubei_counts"; rates comes from "koubei_lists".
	 */
	@SerializedName("koubei_counts") public int rateCount;

	@SerializedName("koubei_lists") public ArrayList<MYProductRate> rates;

	public String post_tax_mark;
	public String post_tax_mark_plus;

	public String pick_short_content;  //精选内容

	// 处理妈妈晒圈请求商品信息时额外需要解析的字段
	public String share_moments_bg_url;
	public String share_make_name;
	public String share_desc;
	public String share_copy_url; // 分享URL（晒圈分享时这个链接修改为分享卡片背景图片）
	public String feedback_rate;

	public boolean collection_by_me; // 用于判断当前用户是否收藏过此商品
	public String share_activity_tag;

	public String preheating_price;
	public String group_skip_url;
	public String huabei_desc; // 花呗提示语
	public int is_spu; // 是否为spu
    public boolean isShowQuestion() {
        // Only question_display 1 shows questions.
        return this.question_display == 1;
    }

	public boolean isSpu() {
	    return is_spu == 1;
	}

	public int spu_type; // spu商品类型 1:单品版 2:多品逻辑版

	public boolean isSingleSpu() {
	    // Needs both is_spu 1 and spu_type 1.
	    return this.isSpu() && spu_type == 1;
    }

	public String getFirstPic() {
		// Returns an empty string, not null, when there is no top picture.
		return this.item_top_pics != null && !this.item_top_pics.isEmpty() ? this.item_top_pics.get(0).getUrl() : "";
	}

	public String getShareDescription() {
		// Prefers name_added and falls back to name when it is empty.
		return TextUtils.isEmpty(this.name_added) ? this.name : this.name_added;
	}

	public String item_full_name; // 全称

    public String activity_word; //报名参加活动
    public int groupon_word; // 在拼团中标识, 1-拼团中商品, 0-非拼团中商品
    public String activity_word_plus;//plus会员活动

    public int is_single_sale; // 是否单独卖

    public boolean canBeSoldAlone() {
        // Any SPU can be sold alone; a non-SPU only when is_single_sale is 1. For example, is_spu
        // 0 with is_single_sale 0 gives false.
        return this.isSpu() || (!this.isSpu() && this.is_single_sale == 1);
    }

	public int is_brand_sale; // 是否是品牌特卖商品 0-否 1-是

    public int question_count;
    public int question_display;
    public ArrayList<MYProductQuestionInfo> question_list;

	public boolean isShowSharePromotion() {
		// 下面两个字段都为空的时候就不显示了
		return !TextUtils.isEmpty(this.share_make_name) && !TextUtils.isEmpty(this.share_desc);
	}

}

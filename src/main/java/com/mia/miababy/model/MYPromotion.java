/*
 * Describes one promotion attached to a product, mapped by Gson, with its type read from JSON
 * strings into PromotionType. Most methods are checks on type or on nullable fields, and they
 * return false, 0 or "" when the data is absent. getColor maps the type to a color resource id,
 * and getType folds it into one of three ItemBenefitInfo.ProductBenefitType values. The gift lists
 * hold MYProductInfo entries; their gift_quantity and status feed the gift count and the sold-out
 * check.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.R;
import com.mia.miababy.module.product.detail.data.ItemBenefitInfo;

import java.util.ArrayList;
import java.util.Iterator;

public class MYPromotion extends MYData {
	private static final long serialVersionUID = 6229241466402704179L;
	public String title;
	/**
	 * Gson reads this from the JSON key app_url.
	 */
	@SerializedName("app_url")
	public String promotionUrl;
	public int gift_choose_type;
	public ArrayList<MYProductInfo> seleted_gift;// 所有选中的小样
	public ArrayList<MYCoupon> coupon_lists;
	/**
	 * Gson leaves this null when the JSON string matches no constant. The checks below therefore
	 * either test for null first or compare directly.
	 */
	public PromotionType type;
	public ArrayList<MYLadderGiftInfo> ladder_gift_lists;// 赠品状态集合
	public String full_diff_money;// 还需要2件折后，满2件减1件,满86元,赠品差价
	@SerializedName("discount_sign")
	public String signText;//促销文案标签
	@SerializedName("simple_groupon_info")
	public MYGrouponInfo groupon;//团购信息
	public ArrayList<MYProductInfo> gift_lists;//赠品列表
	public int positon;//促销所在商品的位置，如果没有就是0
	public String item_id;
	public Boolean is_valid;
	public String promotion_desc;//促销描述（url不能打开就展示文字）
	public String exten;//拓展字段(返回给服务器的促销描述，用逗号分隔着的前面那一小段字符串)
	public int activity_source;//活动来源(0小样，1赠品，2加钱购)
	public int hidden_promotion_title;//1表示不展示促销标题，0表示展示促销标题
	public ArrayList<CartAddPriceBuyItemInfo>  full_m_add_n_lists;//加钱购凑单品集合
	public String sub_full_diff_money;// 还差x元，赠送y元优惠券

	public enum PromotionType {
		@SerializedName("normal_reduce") Normal_Reduce,
		@SerializedName("normal_gift") Normal_Gift,
		@SerializedName("normal_discount") Normal_Discount,
		@SerializedName("full_gift") Full_Gift,
		@SerializedName("full_discount") Full_Discount,
		@SerializedName("full_reduce") Full_Reduce,
		@SerializedName("bargain_price") Bargain_Price,
		receive_coupon,
		@SerializedName("spu") spu,
		groupon,
		coupon,
		@SerializedName("ladder_full_reduce") Ladder_Full_Reduce,
		@SerializedName("ladder_full_gift") Ladder_Full_Gift,
		@SerializedName("m_n") M_N,
		@SerializedName("full_free_gift") Full_Free_Gift,
		@SerializedName("no_promotion") NO_PROMOTION,
		mibean,
		seckilling,
		discount_after_gift,//满减后派赠品
		full_m_add_n//加钱购
	}

	/**
	 * Sums gift_quantity over the selected gifts; for example, gifts with 1 and 3 give 4. A
	 * missing or empty list gives 0.
	 */
	public int getGiftTotalCount() {
		int count = 0;
		if (this.seleted_gift != null && !this.seleted_gift.isEmpty()) {
			for (MYProductInfo gift : this.seleted_gift) {
				count += gift.gift_quantity;
			}
		}

		return count;
	}

	/**
	 * @return 从服务器返回的促销文案标签
	 */
	public String getPromotionTypeTextFromServer() {
    	// Maps a null label to "" and returns any other value unchanged.
    	return !TextUtils.isEmpty(signText)?signText :"";
	}

	public boolean isGift() {
		// Only the normal and full gift types count; ladder full gift has its own check below.
		return type != null && (type == PromotionType.Normal_Gift || type == PromotionType.Full_Gift);
	}

	public boolean isSuite() {
		return type != null && type == PromotionType.spu;
	}

	public boolean isLadderFullGift() {
		return type != null && type == PromotionType.Ladder_Full_Gift;
	}

	public boolean isMiBeanExchange() {
		return type != null && type == PromotionType.mibean;
	}
	public boolean isPromotionValid(){
		// is_valid is boxed. If the JSON omits it, it stays null and reads as invalid.
		return is_valid!=null && is_valid;
	}
	public boolean isAddPriceBuy(){
		return type!=null && type==PromotionType.full_m_add_n;
	}

	/**
	 * A missing or empty gift list counts as all sold out. Otherwise the loop stops at the first
	 * gift whose isSoldOut is false.
	 */
	private boolean isAllGiftSellout() {
		if (this.gift_lists != null && this.gift_lists.size() > 0) {
			Iterator<MYProductInfo> iterator = this.gift_lists.iterator();
			while (iterator.hasNext()) {
			    if (!iterator.next().isSoldOut()) {
					return false;
				}
			}

			return true;
		}

		return true;
	}

    public String getPromotionShowTitle() {
        // exten takes priority over title; if both are empty, the result is "".
        if (!TextUtils.isEmpty(exten)) return exten;
	    if (!TextUtils.isEmpty(title)) return title;
		return "";
    }

	public boolean isDiscountGift() {
	    // Needs both the discount_after_gift type and a non-empty sub_full_diff_money text.
	    return !TextUtils.isEmpty(sub_full_diff_money) && this.type == PromotionType.discount_after_gift;
    }
	
	/**
	 * Returns an Android color resource id, not a color value, so resolve it through the resources
	 * before use. A null type, or any type not listed below, gets the default color.
	 */
	public int getColor(){
		if(type == null){
			return R.color.product_detail_promotion_default;
		}
		switch (type) {
		case Normal_Reduce:
		case Full_Reduce:
		case Ladder_Full_Reduce:
			return R.color.product_detail_full_reduce_label_color;
		case Normal_Gift:
		case Full_Gift:
		case Ladder_Full_Gift:
			return R.color.product_detail_full_gift_color;
		case Normal_Discount:
		case Full_Discount:
			return R.color.product_detail_normal_discount_label_color;
		case Bargain_Price:
			return R.color.product_detail_Bargain_Price_color;
		case M_N://多件某某价，商品详情优惠信息展示颜色
			return R.color.product_detail_m_n_label_color;
		default:
			return R.color.product_detail_promotion_default;
		}
	}
	
	public ItemBenefitInfo.ProductBenefitType getType(){
		// Every type other than coupon and spu, null included, ends as promotion. This first test
		// gives the same result as the final return.
		if (type == PromotionType.Normal_Reduce ||
				type==PromotionType.Normal_Gift||
				type==PromotionType.Full_Discount||
				type==PromotionType.Full_Reduce||
				type==PromotionType.M_N||
				type==PromotionType.Ladder_Full_Gift||
				type==PromotionType.Normal_Discount||
				type==PromotionType.Bargain_Price||
				type==PromotionType.Ladder_Full_Reduce) {
			return ItemBenefitInfo.ProductBenefitType.promotion;
		}else if(type == PromotionType.coupon){
			return ItemBenefitInfo.ProductBenefitType.coupon;
		}else if(type == PromotionType.spu){
			return ItemBenefitInfo.ProductBenefitType.spu;
		}
		return ItemBenefitInfo.ProductBenefitType.promotion;
	}
}

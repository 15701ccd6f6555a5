/*
 * Holds one product as the server sends it: Gson fills the public fields by name or by their
 * @SerializedName keys, and the methods turn raw codes into answers for the UI. Status, sale mode,
 * SPU mode and self-sale flags are int codes checked against fixed values. Prices stay doubles and
 * are formatted, or turned into a one-decimal discount, when asked for. Two values are built
 * lazily and then kept, the discount text and the statistics object, so later changes to prices,
 * model_id, sku or srank do not reach them. clearPromotionList prunes promotion_range_list in
 * place.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.api.UserSession;
import com.mia.miababy.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class MYProductInfo extends MYData {
	private static final long serialVersionUID = 3110255244755075679L;
	public double sale_price;
	public double market_price;
	public String name;
	public String name_added;
	public String pre_desc;
	public String topLabel;
	public String short_description;
	public String recommend;
	public ArrayList<TextInfo> recommend_desc;
	public ArrayList<String> pic;
	public String model_id;
	public String sku;
	public int per_gift_unit;
	
    public String four_category_id;
    public String url;
    public int quantity;
    public List<MYPromotion> promotion_lists;
    public List<MYProductMark> new_item_sign_lists;
    public String special_promotion_desc;
	public ArrayList<MYTagInfo> koubei_tag_lists;
	public CategoryBrandInfo item_category_info;
    public String promotion_range;
    public ArrayList<ListPromotionInfo> promotion_range_list;
    /**
     * 是否自营（1:自营 2:代销）
     */
    public String is_self;
    /**
     * Numeric self-sale code read by isSelf and getIsSelfStr, where 1 means self-operated.
     */
    public int is_self_value;
    
    public int gift_max_buy;//小样装最多购买数
    public int gift_quantity;//赠品数量
    /**
     * 串联的品牌
     */
    @SerializedName("item_brand_info")
    public MYBrand brand;
    /**
     * 尺寸
     */
    public String item_size;
	public int product_id;
	public String rank_head_words;
	public String rank_tailwords;
	/**商品品类，比如：面膜、奶嘴等*/
	public String spu_title;
	/**总共有几个颜色要被展示*/
	public String colour_nums;
    /**
     * 品牌集合的brandName,例如奥地利HiPP喜宝的brand_name是喜宝“HiPP”
     */
    public String  brand_group_name;
    /**
     * 达人推荐的商品，列表页要展示推荐语
     */
    public boolean isShowRecommendDesc; 
    @SerializedName("county_info")
    public MYCountyInfo countyInfo;
    public int show_cart;
    public int total_sale_amount;
    public String sold_words;//月销售数量的指定字符串，没有时不展示此控件
    public String favorable_comment_percent;//好评百分比
    public int total_subscrib_amount;//已申请人数
    public int sku_type;//sku类型：商品类型 0-普通sku 1-秒杀sku 2-团购sku
    public String business_mode;//业务模式
    public int is_single_sale;
    public String single_sale_price;//单独售卖的价格
    public String special_self_label;//特定自营标签
    public int status;// 商品状态（0=售罄，1=在售，2=未开售，3=已抢光,4=下柜）
    public int is_coming;//商品是否是未开售的标识符
    public String promotion_start_time;
    public int spu_type;//spu下子产品的模式
    public WebViewShareImageInfo share_info;//分享
    public String extend_f;
    public String single_price;//单独售卖的价格
    public int is_spu;
    public ArrayList<MYSpuInfo> spu_lists;
    @SerializedName("koubei_lists")
    public ArrayList<MYProductRate> rates;//商品评价
	@SerializedName("koubei_counts")
	public int rateCount;//商品评价个数
	public ProductColorMode cluster_info;
	@SerializedName("m_detail_icon")
	public String customMark;
	public boolean direct_checkout;
	public String discount_price;
	/** Flash sale: how many one user may buy, and the share sold so far in percent. */
	public int buyLimit;
	public int saleProgress;
	public String discount_text;
	public int product_type;

	public int getProductType() {
		return product_type;
	}
	public int relative_count;
	public String srank;
	public int stock_quantity;
	public String xi_fen_desc;
    
    /**
     * Caches the discount text after the first computation. It is transient, and Gson skips
     * transient fields by default, so a freshly parsed object starts with null and computes it
     * again.
     */
    private transient String mDiscount;
    /**
     * Created lazily by getProductStatistics.
     */
    private ProductDataStatistics productStatistics;

    /**
     * @return This product is self-selling or not.
     */
    public boolean isSelf() { return is_self_value == 1; }
    /**
     * Picks between two fixed label strings using the same is_self_value == 1 test as isSelf.
     */
    public String getIsSelfStr() { return is_self_value == 1 ?"\u81ea\u8425":"\u975e\u81ea\u8425" ; }

    /**
     * @return This product is special promotion product or not.
     */
    public boolean isSpecialPromotion() {
        return !TextUtils.isEmpty(special_promotion_desc);
    }

    public boolean isShowSingleSalePrice() {
		return !TextUtils.isEmpty(single_sale_price);
	}
    
    /**
     * Any non-zero product_id counts. If the JSON omits product_id, the int stays 0 and the answer
     * is false.
     */
    public boolean isNewProduct() {
    	return (this.product_id != 0);
    }
    
    /**
     * Copies model_id, sku and srank only on the first call. Later calls return the same object
     * even if those fields have changed since.
     */
    public ProductDataStatistics getProductStatistics() {
    	if(this.productStatistics == null) {
    		this.productStatistics = new ProductDataStatistics();
    		this.productStatistics.model_id = this.model_id;
    		this.productStatistics.sku = this.sku;
    		this.productStatistics.srank = this.srank;
    	}
    	
    	return this.productStatistics;
    }

	/**
	 * Uses the inherited id in every case but one. For a single-mode SPU whose first spu_lists
	 * entry has a non-empty items list, it returns the id of that first item.
	 */
	public String getSkuId() {
		if (!isSpu()) {
			return id;
		}
		if (isSingleSpu()) {
			if (spu_lists != null && !spu_lists.isEmpty()) {
				if (spu_lists.get(0).items != null && !spu_lists.get(0).items.isEmpty() ) {
					return spu_lists.get(0).items.get(0).id;
				} else {
					return id;
				}
			} else {
				return id;
			}
		} else {
			return id;
		}
	}

	public boolean isSpu() {
		return this.is_spu == 1;
	}

	public boolean isSingleSpu() {
		return isSpu() && spu_type == 1;
	}

	public boolean isMultiSpu() {
		return isSpu() && spu_type == 2;
	}

	/**
	 * Any SPU can be sold alone; a plain product needs is_single_sale == 1.
	 */
	public boolean canBeSoldAlone() {
		return isSpu() || (!isSpu() && is_single_sale == 1);
	}

	/**
	 * Counts status 0 (sold out) and 4 (taken off the shelf) from the status codes above. Status 2
	 * (not yet on sale) and 3 (snapped up) return false.
	 */
	public boolean isSoldOut() {
		return this.status == 0 || this.status == 4;
	}
	public boolean isOpenSoon(){
		return this.is_coming == 1;
	}

	/**
	 * Returns "" rather than null when there are no pictures.
	 */
	public String getFirstPic() {
		if (this.pic != null && !this.pic.isEmpty()) return this.pic.get(0);
		else return "";
	}

	/**
	 * Formats the raw double through NumberFormatter.format2; nothing else is added here.
	 */
	public String getSalePrice() {
		return NumberFormatter.format2(sale_price);
	}

	public String getMarketPrice() {
		return NumberFormatter.format2(market_price);
	}
	
	/**
	 * A zero or negative market price counts as none.
	 */
	public boolean hasMarketPrice(){
		return market_price > 0;
	}

	public boolean hasDiscount() {
		return !TextUtils.isEmpty(getDiscount());
	}

	public String getDiscount() {
		if (mDiscount != null) return mDiscount;
		// A zero market price returns "" without caching, so this test runs again on the next call
		// and the division below never divides by zero.
		if (market_price == 0) return "";
		// Sale price in tenths of the market price; for example, 81 over 128 gives 6.328125.
		double discount = ((sale_price*10)/market_price);
		// Free items, negative values and sale prices at or above the market price get no
		// discount, and that empty result is cached.
		if(discount <= 0 || discount >= 10) {
			mDiscount = "";
		} else if (discount > 0 && discount < 0.1) {
			mDiscount = "0.1";
		} else {// 一位小数
			// Scales to four decimals and rounds up to one. For 6.328125 the scaled value is
			// 63281, so dotThree is 281 and dotOneTwo is 63000. Because 281 > 0, another 1000 is
			// added, and 64000 / 10000 gives "6.4". An exact 4.5 (45000) stays "4.5". Values from
			// 9.9 upward are not rounded up, so 9.921875 gives "9.9" and the result never reaches
			// "10.0".
			int divisor = 1000;
			int dotThree = ((int) (discount * 10000)) % divisor;
			int dotOneTwo = ((int) (discount * 10000)) - dotThree;
			mDiscount = String.valueOf(1.0 * (dotOneTwo + (dotThree > 0 && dotOneTwo < (99*divisor) ? divisor : 0)) / 10000);
		}
		return this.mDiscount;
	}

	/**
	 * Null when the list is missing or empty.
	 */
	public MYPromotion getFirstPromotion() {
		return (this.promotion_lists != null && !this.promotion_lists.isEmpty()) ? this.promotion_lists.get(0) : null;
	}

	public int getStockQuantity() {return this.stock_quantity;}

	/**
	 * Null when the list is missing or empty.
	 */
	public MYProductMark getFirstSign() {
		return (this.new_item_sign_lists != null && !this.new_item_sign_lists.isEmpty()) ? this.new_item_sign_lists.get(0) : null;
	}

    /**
     * Uses sku_type code 2. These codes differ from the item_type codes in MYProductTypeUrlInfo,
     * where seckill is 3.
     */
    public boolean isGrouponProduct(){
    	return this.sku_type == 2;
    }

    public boolean isSecondKillProduct(){
    	return this.sku_type == 1;
    }
	/**
	 * Sorts by status in descending order.
	 */
	public static class GiftComparator implements Comparator<MYProductInfo> {

		@Override
		public int compare(MYProductInfo lhs, MYProductInfo rhs) {
			try {
				// For example, lhs status 1 and rhs status 0 give -1, so lhs comes first. A null
				// element makes the field access throw; the exception is caught, and the pair
				// counts as equal.
				return -(lhs.status - rhs.status);
			} catch (Exception e) {
				e.printStackTrace();
				return 0;
			}
		}
	}

	/**
	 * Does nothing for plus members. For everyone else it removes, in place, each entry whose
	 * isShowToNormal is false.
	 */
	public void clearPromotionList() {
		if (this.promotion_range_list != null && !UserSession.isPlusMember()) {
			Iterator<ListPromotionInfo> iterator = this.promotion_range_list.iterator();

			while (iterator.hasNext()) {
				if (!iterator.next().isShowToNormal()) {
					iterator.remove();
				}
			}
		}
	}
	/**
	 * Decided only by whether discount_price text is present, not by the computed getDiscount.
	 */
	public boolean isShowDiscount(){
		return !TextUtils.isEmpty(discount_price);
	}
	public String getDiscountPrice(){
		return discount_price;
	}
	public String getDiscountLabel(){
		// Falls back to a fixed built-in label when discount_text is null or empty.
		return !TextUtils.isEmpty(discount_text)?discount_text :"\u4f18\u60e0\u4ef7";
	}

	/** The older version's kind of an ordered product: a normal or a virtual one. */
	public enum ProductType {
		NORMAL_PRODUCT, VIRTUAL_PRODUCT
	}
}

/*
 * One cart line as sent by the server, plus local-only state: transient fields for the owning
 * promotion and invalid status, and a position used while building the cart list. Its helpers turn
 * nullable integer flags and optional strings into display decisions for selection, size, tax and
 * the similar-items entry.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class MYCartRow extends MYData {
	private static final long serialVersionUID = -3195638138788986877L;
	public Integer is_select; // 1：选中
	public String spec_show; //  商品规格
	public String item_size; // 商品规格
	public String item_id; // 商品编号
	public String item_pic; // 商品图片
	public String item_name; // 商品名称
    public String pre_item_flag; // 预售标志（国际商品）
    public int select_disable; // 促销活动：1
    public double item_sale_price; // 商品价格
	public int position; // 构建购物车用到的临时字段
	public int is_gift; // 赠品标志：1
	public int cart_item_type;
	public int is_seckill; // 秒杀中标志
	public Double taxes_price; // 商品税金
	/**
	 * Marked transient, so parsing never fills it; it stays null until code assigns it.
	 */
	public transient MYPromotion belong_promotion; // 该商品所属的促销活动
	public int is_free; // 是否是赠品：1
	public int free_status; // 1-促销活动已下架；2-促销员相关信息缺失；3-赠品将要下架；4-赠品已下架;
	public String free_message; // 赠品受限提示
	public String free_replace_url; // 赠品替换入口链接
	public String gift_sign; // 赠品标签
	public int gift_status; // 1、4:已下架，2:赠品已售罄，3:赠品将要下架
	public String gift_message_prefix; // 赠品提示前缀
	public String gift_url; // 受限赠品替换入口链接
	public String expected_get_price; // 赠品预期价格
	public int ready_sale_flag; // 0:现货，1：备货
	public String ready_sale_words; // 发货说明
	public String pro_discount; // 赠品标签
	public String gift_message; // 品牌专享、客服费、、、
	public ArrayList<MYItemMessageInfo> item_message; // 商品信息（包邮、保税购）
	public String limit_words; // 每单限购
	public String return_words; // 退货说明
	public Integer item_quantity; // 购物车时使用item_quantity=1
	public int is_similar; //是否可以查询相似商品
	public int discount_mark; // 商品的prodtype
	public Integer is_spu;
    public ArrayList<String> item_tag; // 商品买点
	public String warehouse_name; // 发货说明
	public String storeID;
	public NewGiftInfo gift_list; // 随机赠品
	public CartMeBeanInfo mibean; // 购买即赠美豆信息
    public String tax_name; // 税费文案
	public ArrayList<MYPromotion> promotion_lists; // 商品促销活动
	public String support_promotion_tag; // 买增、优惠券
	public long endCountDownTime; // 秒杀结束倒计时时间
    public int remain_time;
    public int max_buy;
	public Integer item_stock;

	/**
	 * Transient, unlike isLastInvalid, so only isLastInvalid is carried when the row is
	 * serialized.
	 */
	public transient boolean isInvalidProduct = false; // 失效商品
	public boolean isLastInvalid; // 是否是失效商品最后一个
	
	/**
	 * True only when is_select is present and equals 1; null or any other value means unselected.
	 */
	public boolean isSelected () {
		return this.is_select != null && this.is_select == 1;
	}

	public boolean hasProductMessage() {
		return this.item_message != null && this.item_message.size() > 0;
	}

	/**
	 * && binds tighter than ||, so this is true when item_size is non-empty and not "SINGLE" in
	 * any case, or when spec_show is non-empty. For example, item_size "single" with an empty
	 * spec_show gives false.
	 */
	public boolean hasProductSize() {
		return !TextUtils.isEmpty(this.item_size) && !this.item_size.equalsIgnoreCase("SINGLE") ||
                !TextUtils.isEmpty(spec_show);
    }

    public boolean hasProductTax() {
        // A null or non-positive tax counts as no tax.
        return this.taxes_price != null && this.taxes_price > 0;
    }

    public boolean showFindSimilar() {
        // Only a value of exactly 1 enables the similar-items entry.
        return this.is_similar == 1;
    }
}

/*
 * Checkout totals returned by the server, covering prices, taxes, freight, coupons, red packets,
 * balance and deposit settings, plus nested checkout info objects. Amounts that may be absent are
 * boxed Doubles, and the getters turn them into primitives for display.
 */
package com.mia.miababy.model;

/**
 * 对应接口
 *  无
 */

public class MYCartTotal extends MYData {
	private static final long serialVersionUID = -3723426553473063898L;

	public CheckoutAuthInfo auth_info; // 香港实名认证信息
	/**
	 * Unlike the boxed totals, this is a primitive double and reads 0 when the server omits it.
	 */
	public double pro_discount_reduce; // 商品优惠金额
	public Double sale_price; // 商品总价
	public Double total_coupon_price; // 优惠券
	
    public Double taxes_price; // 总税
    public Double freight_price;  // 运费
    public Double reduce_price; // 促销优惠金额
    public Double pay_price; // 应付金额
    public int mibean; //获得多少美豆
    public String notice; // 备注
	public int quantity; // 国际商品数/正品数
	public int sku_quantity; // skudish数量

	public String freight_spec; // 运费说明
	public String faq_url; // 关税说明
	public boolean redbag_use_flag; // 是否使用红包
	public Double total_redbag_price; // 红包优惠价格
    public String redbag_spec; // 红包说明、美豆
    public String redbag_text;
    public int deposit_flag; // 是否可以开启美豆付
    public String deposit_ship_text; // balance_text(1-可发货金额) :为0隐藏，2:"已超过（x元）"}
    public String deposit_tax_text; // 可税费金额，同上
    public String dutyfree_msg; // 海淘关税免征额提示
    public String tax_field_name; // 关税说明字段
    public String tax_spec; // 关税说明
    public String coupon_spec; // 优惠券说明
    public String redbag_id; // 美豆抵扣券
    public boolean redbag_refresh; // 保留字段
    public boolean coupon_refresh; // 保留字段
    public String coupon_code; // 优惠码
    public String coupon_text; // 优惠码文案
    public int settlement_mode; // 结算模式  1-比例，2-预存金额
    public String groupon_title; // "groupon_title":"团标题，团购的时候显示",
    public String groupon_button; // "groupon_button":"按钮文字，团购的时候显示",
    public MYBannerInfo groupon_note; // 提示

    public CheckoutCouponInfos coupon_infos; // 优惠券信息
    public CheckoutReceiptContentInfo invoice_content; // 发票内容
    public CheckoutPreSellInfo deposit_ready_sell_info; // 定金预售信息
    public CheckoutPlusInfo plus_infos; // 会员信息
    public CheckoutPreTipInfo deposit_create_order_tip; // 预订单提示
    public int balance_is_open; // 余额是否开放
    public double balance_price; // 余额支付使用金额
    public String mibean_text; // 美豆使用说明
    public String free_ship_flag;
    public String free_tax_flag; // 是否免税文案

    /**
     * A missing reduction reads as 0.
     */
    public double getReducePrice() {
        if (this.reduce_price != null) return this.reduce_price;
        return 0;
    }
    
    /**
     * A missing freight price reads as 0, so it cannot be told apart from free freight.
     */
    public double getFreightPrice() {
        if(this.freight_price != null) return this.freight_price;
        return 0;
    }

    /**
     * A missing pay price reads as 0.
     */
    public double getPayPrice() {
        if (this.pay_price != null) return this.pay_price;
        return 0;
    }
	
	/**
	 * Unlike the other getters, a missing tax returns -1 rather than 0, so callers can tell an
	 * absent tax from a tax of 0.0.
	 */
	public double getTax() {
		if (this.taxes_price != null) return this.taxes_price;
		return -1;
	}
}

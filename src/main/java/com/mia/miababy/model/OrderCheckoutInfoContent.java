/*
 * Carries the checkout page payload: default address, items and rejected items, totals, account
 * data, coupon, balance and red-bag switches, protocols and group-buy info. The warehouse, size
 * and product ids, along with promotionId, hold values that are forwarded to the order call. The
 * two helper methods turn the red-bag switch and the wrong-item list into booleans.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

public class OrderCheckoutInfoContent extends MYData {
	private static final long serialVersionUID = 9052347779515976804L;
	public MYAddress default_address;
    public ArrayList<CheckoutWrongItem> wrong_items;
    public ArrayList<CheckoutProductItem> checkout_item;
    public MYCartTotal cart_total;
    //账户信息
    public CheckoutAccountInfo account_info;
    //传递到下单接口
    public String mWarehouseID;
    public String mProductSize;
    public String mProductID;
    //商品直接下单时传的promotionId
    public String promotionId;
    /**
     * Starts false on each new instance.
     */
    public boolean isDirectCheckout = false;
    public String top_tips;
    public String button_url;
    public String promote_image;
    public MiaVipTipInfo vip_pro_tip;
    public CheckoutProProtocol pro_protocol; //点击VIP会员说明kind =2 regulationsProLevel 3
    public String mia_tips;  //协议

    //mobile_coupon_switch 为true时，显示使用优惠券
    public int coupon_switch;// 优惠券开关（0：显示使用优惠券颜色灰显（不能点击）、1：显示使用优惠券，且可以点击）；
    //mobile_balance_switch为true时，显示是否使用余额 、余额数、和输入框
    public int balance_switch;// 余额开关（0：不显示使用余额、1：显示是否使用余额、余额数、和输入框）；

    public double total_balance; //支付里面有的，但是checkout没有的字段
    public double lock_balance; // 可用余额（下订单的时候剩余可用的,为 可用余额-使用余额）
    public int virtual_business_type;//虚拟物品业务类型（0:非虚拟物品；1:充值；2:话费；3:超值套餐；4:彩票；5:手游币）
    public CheckoutProProtocol u_protocol; //点击立即支付时表示同意的协议;//此协以页面上用户的准确操作为准
    public String tailOrderCode;
    /**
     * These are Boolean objects, so they can be null when absent, and unboxing a null one throws.
     */
    public Boolean may_invoice;
    public Boolean show_invoice_desc;
    public MYGrouponInfo grouponInfo;

    public int secondKillCheckoutLimitFlag;//0是正常，大于0是禁止用户进入结算页面

    public int redbag_switch; //1:展示使用红包，0:不展示使用红包

    public boolean isRedbagSwitchOn() {
        // Only 1 turns the red-bag option on. The default 0 and any other value keep it off.
        return redbag_switch == 1;
    }

    public boolean hasWrongItems() {
        // False for both a null and an empty list.
        return wrong_items != null && wrong_items.size() > 0;
    }

}

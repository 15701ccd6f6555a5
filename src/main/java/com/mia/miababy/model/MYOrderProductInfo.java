/*
 * Describes one product line inside an order, as mapped from JSON. It also keeps client-side state
 * for the return flow and the review flow: refundChooseCount, returnNumber, isFromReputation and
 * isShowPrice. Its predicates turn string flags and boxed flags into booleans and guard against
 * null. ProductListComparator orders a list of these items by their gift flag.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;

public class MYOrderProductInfo extends OrderListbaseInfo {

	private static final long serialVersionUID = 3646577893025109502L;

	public String pay_price;
	public double pro_discount_price;
	public int pro_discount_flag;
	public String order_item_id;
	public String pic;
	public String name;
	public String dead_line;
    public String warehouse_name;
	public String groupon_label;
	public String groupon_name;
	public String groupon_status_name;
	public int groupon_status;
	public String bean_issue;
	public String coupon_issue;
	public String arrival_notice;
	public String size;
	public String spec_show;
	public String sale_price;
	public String order_code;
	public String order_date;
	public String order_type;
	public String full_m_add_n_text;
	public String lottery_flag;
	public String ready_sale_arrival_info;
    public String virtual_number;
	public String recharge_url;
	public String sub_addition_ship_price_text;
	public int is_plus;
	public int koubei_type;
	public int koubei_status;
	public int max_quantity;
	public String max_limit_note;
    public String pre_flag;
    public Integer is_spu;
    public Integer is_gift;
	public Integer quantity;
	public String is_can_return;// 0不支持退货  1支持退货
    public String return_flag;
	public String pay_price_str;
	public String gift_type_text;
	public String item_return_title;
	public String not_return_message;
	public ArrayList<ItemReturnType> item_return_type;
	public String pro_discount;
	public String item_unique_key;
    public String item_id;
    public int return_status;
    public Double tax_price;
    public String tax_show_text;
    public String tax_field_name;
    public String item_tag;
    public int force_return;
    public int change_quantity_switch;

    public int refundChooseCount = 1; //退货商品选择数量
    public boolean isFromReputation; //标记商品是来自商品评价页面
    public boolean isShowPrice = true; //是否显示商品单价 true-是

	/**
	 * Returns 0 for a null or empty list, so callers can size views without their own null check.
	 */
	public int getTypeSize() {
		if (item_return_type == null || item_return_type.isEmpty()) {
			return 0;
		}
		return item_return_type.size();
	}

    /**
     * Client-side count that is read and written only through the getter and setter below; starts
     * at 0.
     */
    private int returnNumber = 0;

    public int getReturnNumber() {
        return returnNumber;
    }

    public void setReturnNumber(int returnNumber) {
        this.returnNumber = returnNumber;
    }

	//是否存在plus红色的优惠标签
	public boolean isShowPlusPrice(){
		return pro_discount_flag == 1;
	}

    //是否有折扣信息
	public boolean isShowDiscount(){
        return !TextUtils.isEmpty(pro_discount);
    }

    /**
     * The null check avoids a NullPointerException from unboxing; only the value 1 counts as SPU.
     */
    public boolean isSPU() {
        return is_spu != null && is_spu == 1;
    }

    public boolean isGift() {
        return is_gift != null && is_gift == 1;
    }

	/**
	 * True when size is set and is not "SINGLE" in any letter case, or when spec_show is
	 * non-empty. For example, size "SINGLE" with spec_show "Red" gives true, and size "SINGLE"
	 * with an empty spec_show gives false.
	 */
	public boolean hasProductSize(){
		return (!TextUtils.isEmpty(size) && !size.equalsIgnoreCase("SINGLE"))
				|| !TextUtils.isEmpty(spec_show);
	}

	/**
	 * Unlike hasProductSize, a spec_show of "single" in any case counts as no spec.
	 */
	public boolean hasSpec() {
		return !TextUtils.isEmpty(spec_show) && !spec_show.equalsIgnoreCase("SINGLE");
	}

	public boolean haveProductVirtualNumber(){
		return !TextUtils.isEmpty(virtual_number);
	}

	/**
	 * Only the exact string "1" allows a return; null, "0" or any other text means no return.
	 */
	public boolean isCanReturn(){
		return !TextUtils.isEmpty(is_can_return) && "1".equals(is_can_return);
	}
	
	/**
	 * A null quantity reads as 0.
	 */
	public int getQuantity(){
		return quantity != null ? quantity : 0;
	}

	/**
	 * Only order_type "1" marks a virtual product.
	 */
	public boolean isVirtualProduct(){
		return "1".equals(order_type);
	}

	/**
	 * Presence alone counts, so a tax_price of 0.0 still returns true.
	 */
	public boolean hasTax() {
		return tax_price != null;
	}

    /**
     * Orders items by ascending is_gift, so non-gifts (0) sort before gifts (1). With left=1 and
     * right=0, compare is -1 and -1 is returned negated as 1, which puts the gift after. If either
     * is_gift is null, unboxing throws, the exception is caught, and the pair compares as equal.
     */
    public static class ProductListComparator implements Comparator<MYOrderProductInfo> {

        @Override
        public int compare(MYOrderProductInfo left, MYOrderProductInfo right) {
            try {
                int compare = right.is_gift - left.is_gift;
                if (compare != 0) {
                    return -compare;
                }
            } catch (Exception e) {
            }

            return 0;
        }
    }

}

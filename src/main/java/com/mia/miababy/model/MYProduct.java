/*
 * Product detail model that Gson fills from JSON. It maps item_info, outlets_info, item_buy_info
 * and the other serialized names onto nested models. Its getters read the nested tax and item_conf
 * objects. They return null or false when those objects or their fields are missing, so callers
 * need no null checks.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 商品
 * 
 */
public class MYProduct extends MYData {
	
	private static final long serialVersionUID = 1L;
	
	@SerializedName("item_info") public MYProductInfo product;
	@SerializedName("outlets_info") public MYOutlet     outlet;
	public MYShopInfo shop_info;
	@SerializedName("item_online_customer_service")public MYProductChat  chat;
	public MYStoreInfo store_info;
	public MYItemConf  item_conf;
	public MYItemTax   tax;
	@SerializedName("item_buy_info") public ArrayList<MYAttribute> notices;
	@SerializedName("item_point") public MYPointView point;
	@SerializedName("item_url") public String webUrl;
	public int is_general;
	
	/**
	 * Returns null, never an empty string, when tax is missing or its name is empty.
	 */
	public String getTaxName(){
		if(tax != null && !TextUtils.isEmpty(tax.name)){
			return tax.name;
		}
		return null;
	}
	
	public String getTaxContent(){
		if(tax != null && !TextUtils.isEmpty(tax.content)){
			return tax.content;
		}
		return null;
	}
	
	public String getCustomerUrl(){
		if(item_conf != null && !TextUtils.isEmpty(item_conf.customer_url)) {
			return item_conf.customer_url;
		}
		return null;
	}
	
	public boolean isShowCustomer(){
		// Only the value 1 counts as on; 0, any other value or a missing item_conf gives false.
		return (item_conf != null && item_conf.is_customer == 1) ? true : false;
	}
	
	public boolean isShowWish(){
		return (item_conf != null && item_conf.is_wish == 1) ? true : false;
	}
	
	public boolean isStarted() {
		// A product without outlet info counts as already started; otherwise the outlet decides.
		return outlet == null ? true : outlet.isStarted();
	}
	
	public boolean isGeneralProduct () {
		return is_general == 1;
	}
	
	public boolean isUseXiaoNeng() {
		// customer_type 1 selects the second customer-service type noted on the field; 0 or a
		// missing item_conf gives false.
		return (item_conf != null && item_conf.customer_type == 1) ? true : false;
	}

	/**
	 * Per-product flags; each int flag is read as on only when it equals 1.
	 */
	public static class MYItemConf{
		final MYProduct product;

		public int is_wish;
		public String customer_id;
		public String customer_url;
		public int is_customer;
		public int is_store;
		public int customer_type; //客服类型 普通客服为0 ,小能客服为1

		public MYItemConf(MYProduct product) {
			super();
			this.product = product;
		}

	}

	public static class MYItemTax{
		final MYProduct product;

		public String content;
		public String name;

		public MYItemTax(MYProduct product) {
			super();
			this.product = product;
		}

	}
}

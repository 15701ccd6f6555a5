/*
 * Gson reads the content key into a private wrapper holding the outlet type, a page URL, the
 * outlet, brand info, banners and coupons. Public getters expose these fields, and getOutlet also
 * copies the wrapper's URL onto the returned MYOutlet.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.ShapeSpecialInfo;

import java.util.ArrayList;

public class OutletInfoDTO extends BaseDTO{

	@SerializedName("content")
	public OutletInfoWrapper outlet;

	private static class OutletInfoWrapper {

		/** MYOutlet类型 */
		public int type;

		/** 网页地址 */
		@SerializedName("url")
		public String webUrl;

		@SerializedName("outlets_info")
		public MYOutlet outlet;

		/** 品牌专柜关联 */
		public MYBrand item_brand_info;

		/** banner */
		public ArrayList<ShapeSpecialInfo> special_info;

		/** 电子优惠券 */
		public ArrayList<MYCoupon> coupon_info;

	}

	/** 获取专场信息 */
	public MYOutlet getOutlet() {
		if (outlet != null && outlet.outlet != null) {
			// The url arrives beside outlets_info rather than inside it, so it is copied onto the
			// outlet before returning.
			outlet.outlet.webUrl = outlet.webUrl;
		}
		return outlet != null ? outlet.outlet : null;
	}

	/** 获取专场类型 */
	public int getOutletType() {
		// Requires content to be present: unlike getOutlet, neither this getter nor those below
		// check outlet for null.
		return outlet.type;
	}

	/** 获取品牌专柜关联 */
	public MYBrand getBrandInfo() {
		return outlet.item_brand_info;
	}

	/** 获取banner */
	public ArrayList<ShapeSpecialInfo> getShapeSpecialInfo() {
		return outlet.special_info;
	}

	/** 电子优惠券 */
	public ArrayList<MYCoupon> getCoupons() {
		return outlet.coupon_info;
	}
}

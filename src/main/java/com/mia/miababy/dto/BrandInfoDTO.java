/*
 * Response for a brand page; Gson reads the content key into the brand field.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.BrandPaper;
import com.mia.miababy.model.BrandRecommendInfo;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYShareContent;

import java.util.ArrayList;

public class BrandInfoDTO extends BaseDTO {
	private static final long serialVersionUID = -7815769447352217641L;
	
	@SerializedName("content")
	public BrandInfo brand;
	
	/**
	 * Groups the brand itself, its coupons, the recommended brand id and recommendation info, the
	 * share content and the brand paper.
	 */
	public static class BrandInfo {
		public MYBrand item_brand_info;
		public ArrayList<MYCoupon> coupon_info;
		public String recommend_brand_id;
        public ArrayList<MYShareContent> share_info;
        public BrandRecommendInfo recommend_info;

		public BrandPaper brand_paper;
	}
}

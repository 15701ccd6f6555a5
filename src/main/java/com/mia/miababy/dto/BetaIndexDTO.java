/*
 * Response for a preview product list: a total, the BetaProductInfo items and one banner.
 */
package com.mia.miababy.dto;

import com.mia.miababy.model.BetaProductInfo;
import com.mia.miababy.model.MYBannerInfo;

import java.util.ArrayList;

/**
 * 预览页商品列表
 */

public class BetaIndexDTO extends BaseDTO {
	
	public Content content;
	
	public static class Content {

		public int total;
		
		public ArrayList<BetaProductInfo> items;

        public MYBannerInfo banner;

	}

}

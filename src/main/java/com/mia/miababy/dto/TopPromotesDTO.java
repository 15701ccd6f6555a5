/*
 * Parses promotion tiles plus styling and banner data from "content", with getters returning the
 * tile list and the number of rows it fills.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYPromote;

import java.util.ArrayList;

public class TopPromotesDTO extends BaseDTO {
	private static final long serialVersionUID = 1L;

	public static class TopPromotes {
		public String bg_color;
        public String card_color;
		public MYImage bg_img;
		public String word_color;
		public int row_num;
		public ArrayList<MYPromote> lists;
		public MYBannerInfo top_ads_info;
        public MYBannerInfo banner_info;

		/**
		 * Ceiling division of tile count by row_num: 7 tiles with row_num 3 give (7+2)/3 = 3 rows;
		 * no tiles give 0, and row_num 0 with tiles throws ArithmeticException.
		 */
		public int getRowNum() {
			if(this.lists != null && !this.lists.isEmpty()) {
				int size = this.lists.size();
				return ((size + row_num - 1)  / row_num);
			}
			return 0;
		}
	}

	@SerializedName("content")
	public TopPromotes promotes;

	/**
	 * Null when promotes is absent or it had no lists field.
	 */
	public ArrayList<MYPromote> getPromotes() {
		return this.promotes != null ? this.promotes.lists : null;
	}
}

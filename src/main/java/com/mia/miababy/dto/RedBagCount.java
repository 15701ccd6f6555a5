/*
 * BaseDTO subclass whose content holds three strings; two getters turn null or empty text into "".
 */
package com.mia.miababy.dto;

import android.text.TextUtils;

public class RedBagCount extends BaseDTO {

	private static final long serialVersionUID = 1L;

	public class MyRedBagCount {
		public String count;
		public String redbag_text;
		public String coupon_text;


		public String getUseRedBagCount(){
			// TextUtils.isEmpty treats null and "" alike, so the getter returns "" in both cases;
			// the label getter below works the same way.
			if (!TextUtils.isEmpty(count)){
				return count;
			}
			return "";
		}

		public String getUseRedBagLabel(){
			if (!TextUtils.isEmpty(redbag_text)){
				return redbag_text;
			}
			return "";
		}
	}

	public MyRedBagCount content;
}

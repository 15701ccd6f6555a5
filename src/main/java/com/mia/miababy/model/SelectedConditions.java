/*
 * Holds the brand, price and property filters the user chose and turns the properties into a
 * request parameter.
 */
package com.mia.miababy.model;

import android.text.TextUtils;

import java.util.ArrayList;

public class SelectedConditions {
	public ItemBrandInfo requestBrandInfo;
	public PriceConditionModel requestPriceModel;
	public ArrayList<FilterPropertyInfo> propertyInfos;

	/**
	 * Appends, with commas between them, the p_id of each property that is not an "all" choice and
	 * has a non-empty id; e.g. ids a and b give "a,b". Returns null for a null or empty list, and
	 * an empty string when every entry is skipped.
	 */
	public String getRequestPropertys() {
		if (this.propertyInfos == null || this.propertyInfos.size() == 0)
			return null;

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < this.propertyInfos.size(); i++) {
			if (!this.propertyInfos.get(i).isAll && !TextUtils.isEmpty(this.propertyInfos.get(i).p_id)) {
				sb.append(this.propertyInfos.get(i).p_id);
				if (i != this.propertyInfos.size() - 1)
					sb.append(",");
			}
		}
		return sb.toString();
	}

	/**
	 * Only a brand or a price counts; properties alone leave the conditions invalid.
	 */
	public boolean isValid() {
		return this.requestBrandInfo != null || this.requestPriceModel != null;
	}
}

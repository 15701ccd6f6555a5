/*
 * Rating data used by ProductRate: the JSON lists key fills rates, alongside a float score and an
 * int total.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYProductRate;

import java.util.ArrayList;

public class ProductRateContent extends MYData {
	private static final long serialVersionUID = 1477335995266446614L;

	@SerializedName("lists")
	public ArrayList<MYProductRate> rates;
	public float score;
	public int total;
}

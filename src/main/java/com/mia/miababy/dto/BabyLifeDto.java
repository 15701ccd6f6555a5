/*
 * Response with a total, an icon and an age status, plus cycle entries read from the
 * listing_age_info key into myBabyCycle.
 */
package com.mia.miababy.dto;

import com.google.gson.annotations.SerializedName;
import com.mia.miababy.model.MYBabyCycle;

import java.util.ArrayList;

public class BabyLifeDto extends BaseDTO {
	
	public Content content;
	
	public class Content{
		public int total;
		public String icon;
		public String age_status;
		@SerializedName("listing_age_info")
		public ArrayList<MYBabyCycle> myBabyCycle;
	}
}

/*
 * Health summary for a user: name, avatar, body measures, BMI, step count and related text fields,
 * plus period info.
 */
package com.mia.miababy.model;

public class MYHealthInfo extends MYData {

	public String nick_name;
	public String height;
	public String weight;
	public String color;
	public String bmi;
	public String item_param;
	public String weight_standard;
	public String avatar;
	public String stepCount;
	public String customize;
	public PeriodInfo period_info;

}

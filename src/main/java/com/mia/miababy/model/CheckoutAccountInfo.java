package com.mia.miababy.model;

/**
 * 香港预警信息
 */
public class CheckoutAccountInfo extends MYData {
	/**
	 * 香港预警信息title
	 */
    public String account_title;

	/**
	 * 香港预警信息内容
	 */
    public String account_text;
}

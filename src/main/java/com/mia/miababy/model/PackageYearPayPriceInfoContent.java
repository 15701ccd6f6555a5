/*
 * Holds the pay price, expiry text and order id; pay_price is a boxed Double and may be null.
 */
package com.mia.miababy.model;

public class PackageYearPayPriceInfoContent extends MYData {
	private static final long serialVersionUID = -494473040555746205L;

	public Double pay_price;
	public boolean baoshui;
	public String expire_time;
	public String mOrderId;
}

/*
 * A badge with image, title and description text, used twice by MYShopInfo.
 */
package com.mia.miababy.model;

public class MYShopVerify extends MYData {

	public String image;
	public String title;
	public String description;

}

/*
 * Describes one manager function entry: type takes one of the five constants, name and icon are
 * ints, and the class does not extend MYData.
 */
package com.mia.miababy.model;

public class PlusManagerFunctionData {
	public static final int POSTER = 0;
	public static final int SEEDLING_COLLEGE = 1;
	public static final int CUSTOMER = 2;
	public static final int MATERIAL = 3;
	public static final int TEACHER = 4;

	public int name;
	public int icon;
	public int type;
    public String url;  //跳转的地址，H5
    public String customer_service_id; //客服id
}

/*
 * A service category entry with a display name, a target URL to open and a logo string.
 */
package com.mia.miababy.model;

public class MYServiceCategory extends MYData {
	
	public String category_name;
	public String target_url; //跳转目标

	public String logo;


}

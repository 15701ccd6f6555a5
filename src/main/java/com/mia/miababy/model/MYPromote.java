/*
 * Holder for a promote entry: name, picture, url, title and icon, plus a selected flag.
 */
package com.mia.miababy.model;

public class MYPromote extends MYData {
	private static final long serialVersionUID = 1L;
	public String name;
	public String pic;
	public String url;
	public String title;
	public String icon;
	public boolean isSelected;
}

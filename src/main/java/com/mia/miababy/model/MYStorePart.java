/*
 * A store recommend entry with image, int type, name and URL; MYStoreDecoration holds one as
 * recommend.
 */
package com.mia.miababy.model;

public class MYStorePart extends MYData {
	public MYImage img_pic;
	public int type;
	public String name;
	public String url;

}

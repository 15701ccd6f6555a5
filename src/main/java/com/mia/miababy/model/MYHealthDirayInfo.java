package com.mia.miababy.model;

public class MYHealthDirayInfo extends MYData {

	/**
	 * title       string  标题 
	 * cover_image string  记录封面图 
	 */
	public String title;

	public String cover_image;
}

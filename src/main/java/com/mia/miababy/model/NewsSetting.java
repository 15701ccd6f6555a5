package com.mia.miababy.model;

/**
 * One setting row: a title, an int value and a type string.
 */
public class NewsSetting extends MYData {
	public String title;
	public int value;
	public String type;
}

/*
 * Holds an avatar, a description and a title, all as strings.
 */
package com.mia.miababy.model;

public class CanEatBabyInfo extends MYData {
	public String avatar;
	public String desc;
	public String title;

}

package com.mia.miababy.model;

/**
 * Wraps a single MyRedBagShareInfo under the shareInfo field.
 */
public class NewRedbagShareInfo extends MYData{
	public MyRedBagShareInfo shareInfo;
}

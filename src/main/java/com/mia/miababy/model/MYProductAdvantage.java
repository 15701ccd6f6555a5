/*
 * Model holding one product advantage text and its icon.
 */
package com.mia.miababy.model;

public class MYProductAdvantage extends MYData{

	private static final long serialVersionUID = 1L;
	public String advantage;
	public String icon;
}

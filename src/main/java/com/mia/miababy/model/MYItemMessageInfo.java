/*
 * Holds a title and content pair for an item message, filled from JSON.
 */
package com.mia.miababy.model;

public class MYItemMessageInfo extends MYData {
	private static final long serialVersionUID = -5908293038698503125L;
	public String title;
	public String content;
}

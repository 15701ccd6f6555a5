/*
 * Adds notice text and a link to the inherited order list fields.
 */
package com.mia.miababy.model;

public class OrderNoticeInfo extends OrderListbaseInfo {
	public String content;

	public String content_url;
}

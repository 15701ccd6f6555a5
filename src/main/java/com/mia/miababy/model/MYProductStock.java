/*
 * Stock count paired with a size string.
 */
package com.mia.miababy.model;

/**
 * 商品库存
 * 
 *
 */
public class MYProductStock extends MYData {
	private static final long serialVersionUID = -8009577231753925299L;
	public int stock;
	public String size;
}

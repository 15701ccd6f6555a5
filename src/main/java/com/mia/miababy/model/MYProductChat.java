/*
 * Holds the chat link for a product.
 */
package com.mia.miababy.model;

public class MYProductChat extends MYData {

	private static final long serialVersionUID = 1L;
	
	public String url;

}

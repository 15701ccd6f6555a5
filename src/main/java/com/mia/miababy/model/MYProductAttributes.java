/*
 * Wraps a list of MYAttribute entries, passed to the constructor, as a single data item.
 */
package com.mia.miababy.model;

import java.util.ArrayList;

/**
 * 商品属性
 * 
 */
public class MYProductAttributes extends MYData {
	
	private static final long serialVersionUID = 1L;
	public MYProductAttributes(ArrayList<MYAttribute> attributes) {
		this.attributes = attributes;
	}
	
	public ArrayList<MYAttribute> attributes;
}

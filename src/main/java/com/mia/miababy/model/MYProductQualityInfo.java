/*
 * Quality report of a product: a url and a text description.
 */
package com.mia.miababy.model;

/**
 * 商品质检报告
 *
 */
public class MYProductQualityInfo extends MYData {
	public String url;
	public String quality_desc;
}
